/*
 * Checks how the call type chosen in setMainActivity steers callbacks: in Unity mode the first
 * subscription for each type wins, a missing subscription is logged, and outside Unity mode no
 * subscription is recorded.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class AdPlugInTest extends PlugInTestBase {
	@Test
	public void setMainActivityHandsOnActivityAndCallType() {
		assertEquals(2, AdPlugIn.getCallType());
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		// The purchase screen starts on this new activity, which shows that setMainActivity passes
		// it on; with no call type, the result is only logged.
		AdPlugIn.setMainActivity(other, CallType.CALLTYPE_NOT_DEFINED);
		assertEquals(0, AdPlugIn.getCallType());
		AdPlugIn.purchase("gem", 0);
		AdPlugIn.onIAPActivityResult(shadowOf(other).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
		assertEquals("", sent());
		assertEquals("NO CALL TYPE", ShadowLog.getLogsForTag("AdplugIn").get(0).msg);
	}

	@Test
	public void firstSubscriptionWinsOnlyInUnityMode() {
		// Number 7 is GETPRODUCTPRICE, which the base class already subscribed to Game, so this
		// later subscription is ignored.
		AdPlugIn.subscribeUnityCallBackFunctions(7, "Other", "Late");
		AdPlugIn.getAllProductsInfo(new String[] {"none"}, 1);
		assertEquals("Game.SUBSCRIBETYPE_GETPRODUCTPRICE(none|||false)", sent());
		AdPlugIn.unitysubscribemap.remove(7);
		AdPlugIn.getAllProductsInfo(new String[] {"none"}, 1);
		assertEquals(1, ShadowLog.getLogsForTag("UnityPlayer").size());
		assertEquals("no subscription for SUBSCRIBETYPE_GETPRODUCTPRICE", ShadowLog.getLogsForTag("AdplugIn unity").get(0).msg);

		AdPlugIn.unitysubscribemap = null;
		AdPlugIn.setMainActivity(activity, CallType.CALLTYPE_CALLBYCOCOS2DX);
		AdPlugIn.setUnityListener(null);
		// Outside Unity mode the subscription is not recorded, so the map stays null.
		AdPlugIn.subscribeUnityCallBackFunctions(7, "Game", "Price");
		assertNull(AdPlugIn.unitysubscribemap);
	}
}
