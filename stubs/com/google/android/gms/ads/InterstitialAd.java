// Stand-in for the AdMob SDK's InterstitialAd: one ad per load, no network and no ad content.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	private static final int NO_AD_UNIT_ID = 1;

	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener)
	{
		this.adListener = adListener;
	}

	/**
	 * Calls back at once, unlike AdMob, whose load is asynchronous over the network.
	 */
	public void loadAd(AdRequest request)
	{
		loaded = adUnitId != null && !adUnitId.isEmpty();
		if (adListener == null)
		{
			return;
		}
		if (loaded)
		{
			adListener.onAdLoaded();
		}
		else
		{
			adListener.onAdFailedToLoad(NO_AD_UNIT_ID);
		}
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		if (!loaded)
		{
			return;
		}
		loaded = false;
		if (adListener != null)
		{
			adListener.onAdOpened();
			adListener.onAdClosed();
		}
	}
}
