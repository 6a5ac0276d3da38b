/* Stand-in for the Heyzap ads SDK: no ad network; ads are served locally once the SDK is started. */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.content.Intent;

public class HeyzapAds {
	public static final String DEFAULT_TAG = "default";
	static String publisherId;

	public interface OnStatusListener {
		void onShow(String tag);
		void onHide(String tag);
	}

	public interface OnIncentiveResultListener {
		void onComplete(String tag);
		void onIncomplete(String tag);
	}

	/**
	 * Only stores the id; Heyzap's start initializes its ad network.
	 */
	public static void start(String publisherId, Activity activity) {    HeyzapAds.publisherId = publisherId;	}

	public static void startTestActivity(Activity activity) {    activity.startActivity(new Intent(activity, TestActivity.class));	}

	public static class TestActivity extends Activity {}
}
