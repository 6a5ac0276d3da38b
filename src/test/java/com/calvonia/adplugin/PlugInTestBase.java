/*
 * Each test starts on a fresh Robolectric activity in Unity mode. Push ad events are recorded in
 * heard, and every callback is subscribed under its own name, so a Unity message reads like
 * Game.SUBSCRIBETYPE_SHOWAD().
 */
package com.calvonia.adplugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** Starts the plug-in as Unity does, with every callback subscribed to the game object "Game". */
@RunWith(RobolectricTestRunner.class)
public abstract class PlugInTestBase {
	protected Activity activity;
	protected final List<String> heard = new ArrayList<>();

	@Before
	public void startAsUnity() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The map is static and the first subscription for each type wins, so clearing it lets
		// this test's subscriptions take effect.
		AdPlugIn.unitysubscribemap = null;
		AdPlugIn.setMainActivity(activity, CallType.CALLTYPE_CALLBYUNITY);
		AdPlugIn.setUnityListener(new CallBackInterfaceForUnity() {
			public void onPushAdCloseListener() {    heard.add("close");	}
			public void onPushAdStartListener() {    heard.add("start");	}
		});
		for (SubscribeType type : SubscribeType.values())
			AdPlugIn.subscribeUnityCallBackFunctions(type.ordinal(), "Game", type.name());
	}

	/**
	 * All Unity messages so far, one per line; empty when there are none.
	 */
	protected static String sent() {
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.joining("\n"));
	}

	protected Intent started() {
		// Runs posted UI work first; returns null when nothing was started.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}
}
