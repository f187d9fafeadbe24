/*
 * Hosts the game's ads. onCreate shows a TextView as the on-screen log, publishes the activity in
 * CONTEXT, then builds and initialises an AdsMgr. After the Activity's own handling, each
 * lifecycle event and the back button are forwarded to that AdsMgr. The static onRewardAds and
 * onFullAds hooks, which the tests see logged around each ad show, write through CONTEXT, so
 * onCreate must have run before any of them. Each call to onRewardAdsShowEnd adds one to the
 * static RewardCoins.
 */
package com.dorrelix.games;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

public class GameActivity extends Activity
{
	// the package names this code ships under; AdsMgr.initAdsID picks each network's ids by them
	public static final String APPID_1 = "com.dorrelix.games.game1";
	public static final String APPID_2 = "com.dorrelix.games.game2";
	public static final String APPID_3 = "com.dorrelix.games.game3";

	/**
	 * Set in onCreate and never cleared; every static hook dereferences it, so calling one before
	 * onCreate throws a NullPointerException.
	 */
	public static GameActivity CONTEXT = null;

	// On while the network ids are the YOUR_... placeholders, so ad requests are test requests.
	public static boolean EnableLog = true;

	/**
	 * Static, so it outlives the activity and keeps counting across activities in one process; the
	 * tests read it before a show and compare after, for example 3 becoming 4.
	 */
	public static int RewardCoins = 0;

	public AdsMgr mAdsMgr = null;
	TextView mUILog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mUILog = new TextView(this);
		setContentView(mUILog);

		// Set before the AdsMgr is built and initialised, so any log line written during that
		// setup already finds CONTEXT.
		CONTEXT = this;
		mAdsMgr = new AdsMgr();
		mAdsMgr.initAdsMgr();
	}

	public void addToUILog(final String msg)
	{
		// With EnableLog off, a message reaches neither logcat nor the TextView.
		if (!EnableLog)
		{
			return;
		}
		Log.d("GameActivity", msg);
		// ad callbacks may come from other threads
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mUILog.append(msg + "\n");
			}
		});
	}

	public static void onRewardAdsShowBegin()
	{
		CONTEXT.addToUILog("onRewardAdsShowBegin");
	}

	public static void onRewardAdsShowEnd()
	{
		// One call pays exactly one coin; full-ad endings go to onFullAdsShowEnd and pay nothing.
		RewardCoins++;
		CONTEXT.addToUILog("onRewardAdsShowEnd: reward Coin, now " + RewardCoins);
	}

	public static void onFullAdsShowEnd()
	{
		CONTEXT.addToUILog("onFullAdsShowEnd");
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		mAdsMgr.onStart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mAdsMgr.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		mAdsMgr.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		mAdsMgr.onStop();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		mAdsMgr.onDestroy();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		mAdsMgr.onBackPressed();
	}
}
