/*
 * Plays one fixed session: three full-ad shows, which here go to Vungle, then Unity, then AdMob,
 * and one reward show. It then pauses, stops and destroys the activity, so the printed log holds
 * each network callback in order.
 */
package com.dorrelix.games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the host's part, starting GameActivity under Robolectric and making the game's
 * calls on its AdsMgr, then prints the UI log. It asserts nothing; run it with -Dtest=RunGame.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame
{
	@Test
	public void run()
	{
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		GameActivity activity = controller.get();

		activity.mAdsMgr.showFullAds();
		activity.mAdsMgr.showFullAds();
		activity.mAdsMgr.showFullAds();
		activity.mAdsMgr.showRewardAds();

		// The teardown runs before printing, so the forwarding of pause, stop and destroy to
		// AdsMgr runs as well.
		controller.pause().stop().destroy();
		System.out.println(activity.mUILog.getText());
	}
}
