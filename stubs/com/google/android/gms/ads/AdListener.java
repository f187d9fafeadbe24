// Stand-in for the AdMob SDK's AdListener: the interstitial callbacks that AdsMgr overrides.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdOpened() {}
	public void onAdLeftApplication() {}
	public void onAdClosed() {}
	public void onAdClicked() {}
}
