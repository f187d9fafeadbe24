// Stand-in for the Vungle SDK's LoadAdCallback: the load callbacks that AdsMgr overrides.
package com.vungle.warren;

public interface LoadAdCallback
{
	void onAdLoad(String placementId);
	void onError(String placementId, Throwable throwable);
}
