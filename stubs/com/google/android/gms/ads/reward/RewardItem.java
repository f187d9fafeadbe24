// Stand-in for the AdMob SDK's RewardItem: the reward that onRewarded hands over.
package com.google.android.gms.ads.reward;

/**
 * Lacks AdMob's getType and getAmount.
 */
public class RewardItem
{
}
