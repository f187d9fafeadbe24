// Stand-in for the Unity Ads SDK's UnityAds: the game's default placements, one ad each, no network.
package com.unity3d.ads;

import android.app.Activity;
import java.util.HashSet;
import java.util.Set;

public class UnityAds
{
	public enum FinishState { COMPLETED }

	public enum UnityAdsError { INITIALIZE_FAILED, SHOW_ERROR }

	private static final String[] DEFAULT_PLACEMENTS = { "video", "rewardedVideo" };

	private static final Set<String> readyPlacements = new HashSet<String>();
	private static IUnityAdsListener listener;
	private static boolean debugMode;

	/**
	 * Readies just video and rewardedVideo, at once; Unity Ads readies the game's placements
	 * asynchronously.
	 */
	public static void initialize(Activity activity, String gameId, IUnityAdsListener unityListener)
	{
		listener = unityListener;
		readyPlacements.clear();
		if (gameId == null || gameId.isEmpty())
		{
			if (listener != null)
			{
				listener.onUnityAdsError(UnityAdsError.INITIALIZE_FAILED, null);
			}
			return;
		}
		for (String placement : DEFAULT_PLACEMENTS)
		{
			readyPlacements.add(placement);
			if (listener != null)
			{
				listener.onUnityAdsReady(placement);
			}
		}
	}

	public static void setDebugMode(boolean debug)
	{
		debugMode = debug;
	}

	public static boolean isReady(String placement)
	{
		return readyPlacements.contains(placement);
	}

	public static void show(Activity activity, String placement)
	{
		// Plays each placement once per initialize; Unity Ads caches anew by itself.
		boolean ready = readyPlacements.remove(placement);
		if (listener == null)
		{
			return;
		}
		if (ready)
		{
			listener.onUnityAdsStart(placement);
			listener.onUnityAdsFinish(placement, FinishState.COMPLETED);
		}
		else
		{
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, placement);
		}
	}
}
