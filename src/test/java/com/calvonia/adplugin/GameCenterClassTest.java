/*
 * Signs in through the activity-result path and checks that scores and screens work only while
 * connected.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

public class GameCenterClassTest extends PlugInTestBase {
	/**
	 * Feeds the sign-in screen's result back with its request code, as the game's activity must.
	 */
	private void signIn(int response) {
		AdPlugIn.authenticateLocalPlayer();
		AdPlugIn.onGameCenterActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, response, null);
		assertEquals("com.google.android.gms.games.SIGN_IN", started().getAction());
	}

	@Test
	public void signedInPlayerSubmitsScoresAndSeesLeaderboard() {
		signIn(Activity.RESULT_OK);
		AdPlugIn.submitScoreToCatagory(50, "stage1");
		AdPlugIn.submitScoreToCatagory(20, "stage1");
		AdPlugIn.showLeaderboard("stage1");
		// Submitting 50 and then 20 leaves the best score, 50, widened to long.
		assertEquals(50L, started().getSerializableExtra("score"));
		AdPlugIn.onGameCenterStop();
		// While disconnected, no screen is started and no exception reaches the caller;
		// onGameCenterStart then reconnects from the remembered sign-in.
		AdPlugIn.showAchievements();
		assertNull(started());
		AdPlugIn.onGameCenterStart();
		AdPlugIn.showGameCenter();
		assertEquals("com.google.android.gms.games.ALL_LEADERBOARDS", started().getAction());
	}

	@Test
	public void cancelledSignInLeavesPlayerSignedOut() {
		signIn(Activity.RESULT_CANCELED);
		AdPlugIn.submitScoreToCatagory(50, "stage1");
		AdPlugIn.showLeaderboard("stage1");
		AdPlugIn.showAchievements();
		assertNull(started());
		AdPlugIn.authenticateLocalPlayer();
		assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
