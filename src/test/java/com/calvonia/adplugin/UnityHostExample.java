/*
 * Runs the plug-in end to end the way a Unity game calls it and prints what happens. ShadowLog
 * goes to standard output, so each Unity message and log line is shown, and the started intents
 * are listed last. It asserts nothing.
 */
package com.calvonia.adplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The engine's part, as a Unity game plays it; not a test: mvn -B -q test -Dtest=UnityHostExample */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The order matters: activity and call type first, then the listener, then the
		// subscriptions, all before any call that reports back.
		AdPlugIn.setMainActivity(activity, CallType.CALLTYPE_CALLBYUNITY);
		AdPlugIn.setUnityListener(new CallBackInterfaceForUnity() {
			public void onPushAdCloseListener() {    System.out.println("listener: push ad closed");	}
			public void onPushAdStartListener() {    System.out.println("listener: push ad started");	}
		});
		for (SubscribeType type : SubscribeType.values())
			AdPlugIn.subscribeUnityCallBackFunctions(type.ordinal(), "PlugInReceiver", type.name());
		System.out.println(AdPlugIn.getAdPlugInVersion() + " " + AdPlugIn.getAdNameAndVersion() + " call type " + AdPlugIn.getCallType());
		// loadAD comes before the ad calls, and initBannerAndInterstitial before showBanner; each
		// video is fetched before it is shown.
		AdPlugIn.loadAD("publisher-id", 0);
		AdPlugIn.initBannerAndInterstitial(0);
		AdPlugIn.showBanner();
		AdPlugIn.showBigAd();
		AdPlugIn.fetchIncentivizedVideo();
		AdPlugIn.showIncentivizedVideo();
		AdPlugIn.fetchNormalVideo();
		AdPlugIn.showNormalVideo();
		AdPlugIn.addPushAd("com.example.othergame", 0);
		// Idles so the dialog shows, dismisses it, and idles again so that close reaches the
		// listener.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().dismiss();
		shadowOf(Looper.getMainLooper()).idle();
		AdPlugIn.authenticateLocalPlayer();
		// Each screen started for result reports back here with its request code: sign-in before
		// the score calls, and the purchase before its result.
		AdPlugIn.onGameCenterActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
		AdPlugIn.submitScoreToCatagory(100, "highscores");
		AdPlugIn.showLeaderboard("highscores");
		AdPlugIn.purchase("gem", 0);
		AdPlugIn.onIAPActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
		AdPlugIn.getAllProductsInfo(new String[] {"gem"}, 1);
		AdPlugIn.setTestFunc2("IRATE");
		AdPlugIn.showRateApp("com.example.game", "");
		AdPlugIn.shareApp("Try it: ", "", "com.example.game", "");
		AdPlugIn.showDebugToast("debug toast");
		// Prints every intent still recorded as started, stopping at null.
		for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; )
			System.out.println("started: " + intent);
	}
}
