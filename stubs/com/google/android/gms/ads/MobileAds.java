// Stand-in for the AdMob SDK's MobileAds: keeps the app id and the app's one rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	private static String applicationId;
	private static RewardedVideoAd rewardedVideoAd;

	/**
	 * Only stores the id; AdMob's initialize starts the SDK.
	 */
	public static void initialize(Context context, String appId)
	{
		applicationId = appId;
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
	{
		if (rewardedVideoAd == null)
		{
			rewardedVideoAd = new RewardedVideoAd();
		}
		return rewardedVideoAd;
	}
}
