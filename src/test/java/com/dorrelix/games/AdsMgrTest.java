/*
 * Drives AdsMgr through GameActivity under Robolectric, where the ad SDK classes in this build
 * call back at once and without network, and judges it only by the on-screen log and RewardCoins.
 * The nested subclasses override getPackageName so the app takes each id set, or none. start runs
 * the activity through setup and snapshots RewardCoins, because that counter is static and carries
 * over between tests. show returns just the lines one show adds. The @After hook resets the static
 * Current_FULLAD_TYPE to -1 so a preference set in one test does not leak into the next.
 */
package com.dorrelix.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdsMgrTest
{
	/**
	 * Reports APPID_2 as its package so start builds the app-2 variant without a second manifest.
	 */
	public static class Game2 extends GameActivity
	{
		@Override
		public String getPackageName() { return APPID_2; }
	}

	public static class Game3 extends GameActivity
	{
		@Override
		public String getPackageName() { return APPID_3; }
	}

	/**
	 * A package matching no APPID leaves the ids unset, and with them unset every network's init
	 * or load fails, as the next test checks.
	 */
	public static class UnknownGame extends GameActivity
	{
		@Override
		public String getPackageName() { return "com.dorrelix.games.other"; }
	}

	private GameActivity activity;
	private AdsMgr ads;
	/**
	 * RewardCoins as it stood right after start; assertions add to this rather than to zero,
	 * because the count is static.
	 */
	private int coins;

	private ActivityController<? extends GameActivity> start(Class<? extends GameActivity> game)
	{
		// setup takes the activity through create, start and resume, so AdsMgr has already had
		// initAdsMgr, onStart and onResume before any test step.
		ActivityController<? extends GameActivity> controller = Robolectric.buildActivity(game).setup();
		activity = controller.get();
		ads = activity.mAdsMgr;
		coins = GameActivity.RewardCoins;
		return controller;
	}

	private String log()
	{
		return activity.mUILog.getText().toString();
	}

	// the log lines that one show writes
	private String show(boolean reward)
	{
		// Only the text after this offset is returned, so lines from init or from earlier shows
		// cannot satisfy assertHas.
		int from = log().length();
		// A refused show fails the test here, before the log is read.
		assertTrue(reward ? ads.showRewardAds() : ads.showFullAds());
		return log().substring(from);
	}

	private static void assertHas(String log, String... lines)
	{
		for (String line : lines)
		{
			assertTrue("missing \"" + line + "\" in:\n" + log, log.contains(line));
		}
	}

	@After
	public void noPreferredNetwork()
	{
		AdsMgr.Current_FULLAD_TYPE = -1;
	}

	@Test
	public void startInitialisesTheNetworksWithTheIdsOfApp1()
	{
		start(GameActivity.class);
		assertHas(log(), "admob info : YOUR_ADMOB_APP_ID_1", "admob info : YOUR_ADMOB_FULL_ID_1",
				"onUnityAdsReady video", "onUnityAdsReady rewardedVideo",
				"vungle onadload YOUR_VUNGLE_FULL_ID_1", "vungle onadload YOUR_VUNGLE_REWARD_ID_1",
				"admob onRewardedVideoAdLoaded");
		assertFalse(activity.isFinishing());
	}

	@Test
	public void app2AndApp3PickTheirOwnIds()
	{
		start(Game2.class);
		assertHas(log(), "admob info : YOUR_ADMOB_APP_ID_2", "vungle onadload YOUR_VUNGLE_REWARD_ID_2");
		start(Game3.class);
		assertHas(log(), "admob info : YOUR_ADMOB_APP_ID_3", "vungle onadload YOUR_VUNGLE_REWARD_ID_3");
	}

	@Test
	public void unknownPackageFinishesAndHasNoAds()
	{
		start(UnknownGame.class);
		// With empty ids, Unity reports INITIALIZE_FAILED with no placement, Vungle's init calls
		// onError and the rewarded ad fails to load.
		assertHas(log(), "FIXME: unknow pname: com.dorrelix.games.other", "onUnityAdsError:  INITIALIZE_FAILED",
				"InitCallback - onError", "admob onRewardedVideoAdFailedToLoad");
		assertTrue(activity.isFinishing());
		// Nothing loaded anywhere, so showFullAds returns false.
		assertFalse(ads.showFullAds());
	}

	@Test
	public void fullAdsGoVungleThenUnityThenAdmob()
	{
		start(GameActivity.class);
		// Each placement plays once per load: Vungle's full placement first, then Unity's video,
		// then the AdMob interstitial. The interstitial reloads on close, so it serves the fourth
		// show as well.
		assertHas(show(false), "onAdEnd YOUR_VUNGLE_FULL_ID_1", "onFullAdsShowEnd");
		assertHas(show(false), "onUnityAdsFinish: video - COMPLETED", "onFullAdsShowEnd");
		assertHas(show(false), "admob onAdClosed", "onFullAdsShowEnd", "admob onAdLoaded");
		assertHas(show(false), "admob onAdClosed");
		assertEquals(coins, GameActivity.RewardCoins);
	}

	@Test
	public void rewardAdBeginsEndsAndGivesOneCoin()
	{
		start(GameActivity.class);
		String shown = show(true);
		// The begin hook has to log before the network's own start callback.
		assertTrue(shown.indexOf("onRewardAdsShowBegin") < shown.indexOf("onAdStart YOUR_VUNGLE_REWARD_ID_1"));
		assertHas(shown, "onRewardAdsShowEnd");
		assertEquals(coins + 1, GameActivity.RewardCoins);
		// The second reward show plays Vungle's reward placement again, so it was loaded anew
		// after the first.
		assertHas(show(true), "onAdEnd YOUR_VUNGLE_REWARD_ID_1");
	}

	@Test
	public void preferredUnityGivesTheRewardThenFallsBackWhenUsedUp()
	{
		start(GameActivity.class);
		// 1 makes Unity the preferred network, as the Unity lines that follow show.
		AdsMgr.Current_FULLAD_TYPE = 1;
		assertHas(show(true), "onUnityAdsFinish: rewardedVideo - COMPLETED", "do onRewardAdsShowEnd");
		// Unity's rewardedVideo is used up by the first show, so the second falls back to Vungle;
		// two shows pay two coins, n to n+2.
		assertHas(show(true), "tryUnity false  true", "onAdEnd YOUR_VUNGLE_REWARD_ID_1");
		assertEquals(coins + 2, GameActivity.RewardCoins);
	}

	@Test
	public void preferredAdmobGivesTheRewardAndLoadsAnother()
	{
		start(GameActivity.class);
		// 0 makes AdMob the preferred network.
		AdsMgr.Current_FULLAD_TYPE = 0;
		String shown = show(true);
		assertHas(shown, "admob onRewardedVideoCompleted", "admob onRewarded");
		// A new rewarded ad is loaded only after the close, so its Loaded line comes after Closed.
		assertTrue(shown.indexOf("admob onRewardedVideoAdLoaded") > shown.indexOf("admob onRewardedVideoAdClosed"));
		assertEquals(coins + 1, GameActivity.RewardCoins);
	}

	@Test
	public void afterDestroyTheAdmobRewardAdIsGone()
	{
		ActivityController<? extends GameActivity> controller = start(GameActivity.class);
		assertHas(log(), "adsmgr onStart");
		// destroy clears the rewarded ad's listener and loaded flag, so with AdMob preferred the
		// reward show falls back to Vungle and still pays one coin.
		controller.pause().stop().destroy();
		AdsMgr.Current_FULLAD_TYPE = 0;
		assertHas(show(true), "tryAdmob false true", "onAdEnd YOUR_VUNGLE_REWARD_ID_1");
		assertEquals(coins + 1, GameActivity.RewardCoins);
	}

	@Test
	public void unityPlacementsOutsideTheSwitchCountAsFullAds()
	{
		start(GameActivity.class);
		AdsMgr.Current_FULLAD_TYPE = 1;
		IUnityAdsListener unityListener = ads.unityListener;
		// A placement outside video and rewardedVideo: finishing it takes the full-ad path and
		// pays nothing. Only the rewardedVideo show adds a coin, so the total is +1.
		unityListener.onUnityAdsReady("otherZone");
		assertHas(show(false), "onUnityAdsStart video");
		assertHas(show(true), "onUnityAdsStart rewardedVideo");
		unityListener.onUnityAdsFinish("otherZone", UnityAds.FinishState.COMPLETED);
		assertTrue(log().endsWith("do onFullAdsShowEnd\nonFullAdsShowEnd\n"));
		assertEquals(coins + 1, GameActivity.RewardCoins);
	}

	@Test
	public void admobRewardClosedEarlyGivesNoCoinAndReloads()
	{
		start(GameActivity.class);
		// Closing straight away, with no completed video and no onRewarded, must pay nothing and
		// must still load another ad.
		ads.theAdmobRewardListener.onRewardedVideoAdClosed();
		assertTrue(log().endsWith("admob onRewardedVideoAdClosed\nadmob onRewardedVideoAdLoaded\n"));
		assertEquals(coins, GameActivity.RewardCoins);
	}
}
