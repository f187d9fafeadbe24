// Stand-in for the Unity Ads SDK's IUnityAdsListener: the placement callbacks.
package com.unity3d.ads;

public interface IUnityAdsListener
{
	void onUnityAdsReady(String placementID);
	void onUnityAdsStart(String placementID);
	void onUnityAdsFinish(String placementID, UnityAds.FinishState finishState);
	void onUnityAdsError(UnityAds.UnityAdsError unityadserror, String placementID);
}
