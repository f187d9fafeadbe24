// Stand-in for the Vungle SDK's InitCallback: the init callbacks that AdsMgr overrides.
package com.vungle.warren;

public interface InitCallback
{
	void onSuccess();
	void onError(Throwable throwable);
	void onAutoCacheAdAvailable(String placementId);
}
