/*
 * Signs the player in to Google Play Games and opens its score screens for one activity. init must
 * run first. authenticateLocalPlayer starts the sign-in screen for result under RC_SIGN_IN. The
 * activity must pass its results to onActivityResult, which hands the result for that code back to
 * the client and ignores the others.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;

/** Sign-in, scores, leaderboards and achievements over Google Play Games. */
public class GameCenterClass {
	private static final int RC_SIGN_IN = 9001;
	private static final GameCenterClass instance = new GameCenterClass();
	private Activity activity;
	private GamesClient client;

	public static GameCenterClass getInstance() {    return instance;	}

	public void init(Activity activity) {
		this.activity = activity;
		client = new GamesClient(activity);
	}

	public void authenticateLocalPlayer() {
		Intent signin = client.connect();
		if (signin != null) activity.startActivityForResult(signin, RC_SIGN_IN);
	}

	/**
	 * Reconnects a player who signed in before; any sign-in screen returned is dropped, so this
	 * never prompts.
	 */
	public void onGameCenterStart() {    client.connect();	}

	public void onGameCenterStop() {    client.disconnect();	}

	public void onActivityResult(int request, int response, Intent data) {
		if (request == RC_SIGN_IN) client.onSignInResult(response);
	}

	public void submitScoreToCatagory(int score, String chcat) {    client.submitScore(chcat, score);	}

	public void showLeaderboard(String chcat) {    activity.startActivity(client.getLeaderboardIntent(chcat));	}

	public void showGameCenter() {    activity.startActivity(client.getScreenIntent("ALL_LEADERBOARDS"));	}

	public void showAchievements() {    activity.startActivity(client.getScreenIntent("ACHIEVEMENTS"));	}
}
