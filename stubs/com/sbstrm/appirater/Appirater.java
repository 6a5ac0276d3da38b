/* Small replacement for Appirater: counts launches and significant events and, at its thresholds, asks for a rating. */
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * The dialog appears only once both the launch and event counts reach three; "Rate" and "No
 * thanks" then set a flag that stops later prompts, while "Later" does not.
 */
public class Appirater {
	private static final int LAUNCHES_UNTIL_PROMPT = 3, EVENTS_UNTIL_PROMPT = 3;

	public static void appLaunched(Context context) {    count(context, "launches");	}

	public static void significantEvent(Context context) {    count(context, "events");	}

	private static void count(Context context, String key) {
		SharedPreferences prefs = context.getSharedPreferences("appirater", Context.MODE_PRIVATE);
		prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
		if (prefs.getBoolean("dontshow", false) || prefs.getInt("launches", 0) < LAUNCHES_UNTIL_PROMPT
				|| prefs.getInt("events", 0) < EVENTS_UNTIL_PROMPT) return;
		// Counting starts again, so "Later" waits for the next threshold.
		prefs.edit().remove("launches").remove("events").apply();
		DialogInterface.OnClickListener stop = (dialog, which) -> prefs.edit().putBoolean("dontshow", true).apply();
		new AlertDialog.Builder(context).setTitle("Rate this app").setMessage("If you enjoy this app, please take a moment to rate it.")
				.setPositiveButton("Rate", (dialog, which) -> {
					stop.onClick(dialog, which);
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
				})
				.setNeutralButton("Later", null).setNegativeButton("No thanks", stop).show();
	}
}
