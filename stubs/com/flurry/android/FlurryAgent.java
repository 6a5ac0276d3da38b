/* Stand-in for the Flurry analytics service: it logs each event. */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public class FlurryAgent {
	/**
	 * Only logs; Flurry reports it remotely.
	 */
	public static void onEvent(String eventId) {    Log.i("FlurryAgent", eventId);	}

	public static void onEvent(String eventId, Map<String, String> parameters) {    Log.i("FlurryAgent", eventId + " " + parameters);	}
}
