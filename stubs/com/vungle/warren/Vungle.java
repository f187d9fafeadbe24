// Stand-in for the Vungle SDK's Vungle: init, and one ad per loaded placement, no network.
package com.vungle.warren;

import android.content.Context;
import com.vungle.warren.error.VungleException;
import java.util.HashSet;
import java.util.Set;

public class Vungle
{
	private static final int NO_APP_ID = 1;
	private static final int NO_AD_LOADED = 2;
	private static final int NOT_INITIALIZED = 9;

	private static boolean initialized;
	private static final Set<String> loadedPlacements = new HashSet<String>();
	private static String[] incentivizedFields;

	/**
	 * Decides at once on whether the id is empty; Vungle initialises asynchronously over the
	 * network.
	 */
	public static void init(String appId, Context context, InitCallback callback)
	{
		initialized = appId != null && !appId.isEmpty();
		loadedPlacements.clear();
		if (callback == null)
		{
			return;
		}
		if (initialized)
		{
			callback.onSuccess();
		}
		else
		{
			callback.onError(new VungleException(NO_APP_ID, "no app id"));
		}
	}

	public static boolean isInitialized()
	{
		return initialized;
	}

	public static void loadAd(String placementId, LoadAdCallback callback)
	{
		if (initialized)
		{
			loadedPlacements.add(placementId);
		}
		if (callback == null)
		{
			return;
		}
		if (initialized)
		{
			callback.onAdLoad(placementId);
		}
		else
		{
			callback.onError(placementId, new VungleException(NOT_INITIALIZED, "not initialised"));
		}
	}

	public static boolean canPlayAd(String placementId)
	{
		return loadedPlacements.contains(placementId);
	}

	/**
	 * Ends each ad at once as completed; in Vungle, onAdEnd waits for the viewer.
	 */
	public static void playAd(String placementId, AdConfig config, PlayAdCallback callback)
	{
		boolean loaded = loadedPlacements.remove(placementId);
		if (callback == null)
		{
			return;
		}
		if (loaded)
		{
			callback.onAdStart(placementId);
			callback.onAdEnd(placementId, true, false);
		}
		else
		{
			callback.onError(placementId, new VungleException(NO_AD_LOADED, "no ad loaded"));
		}
	}

	public static void setIncentivizedFields(String userId, String title, String body, String keepWatching, String close)
	{
		incentivizedFields = new String[] { userId, title, body, keepWatching, close };
	}
}
