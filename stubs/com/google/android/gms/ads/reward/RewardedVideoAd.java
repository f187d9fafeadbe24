// Stand-in for the AdMob SDK's RewardedVideoAd: one ad per load, watched to the end, no network.
package com.google.android.gms.ads.reward;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private static final int NO_AD_UNIT_ID = 1;

	private RewardedVideoAdListener listener;
	private boolean loaded;
	private boolean paused;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request)
	{
		loaded = adUnitId != null && !adUnitId.isEmpty();
		if (listener == null)
		{
			return;
		}
		if (loaded)
		{
			listener.onRewardedVideoAdLoaded();
		}
		else
		{
			listener.onRewardedVideoAdFailedToLoad(NO_AD_UNIT_ID);
		}
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	/**
	 * Fires every callback at once, reward included; in AdMob they follow the viewing, and an
	 * early close earns none.
	 */
	public void show()
	{
		if (!loaded || paused)
		{
			return;
		}
		loaded = false;
		RewardedVideoAdListener shown = listener;
		if (shown != null)
		{
			shown.onRewardedVideoAdOpened();
			shown.onRewardedVideoStarted();
			shown.onRewardedVideoCompleted();
			shown.onRewarded(new RewardItem());
			shown.onRewardedVideoAdClosed();
		}
	}

	public void pause(Context context)
	{
		paused = true;
	}

	public void resume(Context context)
	{
		paused = false;
	}

	public void destroy(Context context)
	{
		loaded = false;
		listener = null;
	}
}
