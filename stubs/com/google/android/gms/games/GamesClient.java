/* Stand-in for the Google Play Games sign-in and leaderboard service: no server; the device's sign-in and the best scores stay here. */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
	private static final String ACTION = "com.google.android.gms.games.";
	private final SharedPreferences prefs;
	private final Map<String, Long> bestScores = new HashMap<>();
	private boolean connected;

	public GamesClient(Activity activity) {    prefs = activity.getSharedPreferences("games", Activity.MODE_PRIVATE);	}

	/** Connects a player who signed in before; otherwise returns the sign-in screen to start for result. */
	public Intent connect() {
		connected = prefs.getBoolean("signedIn", false);
		return connected ? null : new Intent(ACTION + "SIGN_IN");
	}

	public void onSignInResult(int resultCode) {
		connected = resultCode == Activity.RESULT_OK;
		prefs.edit().putBoolean("signedIn", connected).apply();
	}

	public void disconnect() {    connected = false;	}

	/**
	 * Scores stay in this object's memory, unlike Google Play Games, which submits them to its
	 * servers.
	 */
	public void submitScore(String leaderboardId, long score) {
		checkConnected();
		bestScores.merge(leaderboardId, score, Math::max);
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return getScreenIntent("LEADERBOARD").putExtra("leaderboard", leaderboardId).putExtra("score", bestScores.get(leaderboardId));
	}

	private void checkConnected() {
		if (!connected) throw new IllegalStateException("GamesClient is not connected");
	}

	public Intent getScreenIntent(String name) {
		checkConnected();
		return new Intent(ACTION + name);
	}
}
