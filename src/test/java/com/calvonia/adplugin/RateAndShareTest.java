/*
 * Checks the rating prompt, sharing, the store and Facebook pages, and debug toasts, each through
 * AdPlugIn.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class RateAndShareTest extends PlugInTestBase {
	@Test
	public void irateAsksForRatingAtThreshold() {
		// None of these five commands brings up the rating dialog; the next IRATE does, and its
		// Rate button opens this app's own store page.
		for (String command : new String[] {"IRATE|1", "IRATE", "RATE", "", "EV|IRATE"}) AdPlugIn.setTestFunc2(command);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		AdPlugIn.setTestFunc2("IRATE");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
	}

	private Intent shared(String img) {
		// The chooser wraps the share intent, whose text is the prefix plus the package's Play
		// Store page.
		AdPlugIn.shareApp("Play ", img, "com.example.game", "1");
		Intent chooser = started();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Play https://play.google.com/store/apps/details?id=com.example.game", share.getStringExtra(Intent.EXTRA_TEXT));
		return share;
	}

	@Test
	public void shareAttachesExistingPngElseSendsText() throws Exception {
		File png = File.createTempFile("shot", ".png");
		Intent share = shared(png.getPath());
		assertEquals("image/png", share.getType());
		assertEquals(Uri.fromFile(png), share.getParcelableExtra(Intent.EXTRA_STREAM));
		// A path to a file that does not exist gives a text-only share.
		assertEquals("text/plain", shared(png.getPath() + ".missing").getType());
	}

	@Test
	public void storePageAndFacebookWebPageWhenAppLinkFails() {
		AdPlugIn.showRateApp("com.example.game", "1");
		assertEquals("market://details?id=com.example.game", started().getDataString());
		// From here on, an intent with no handler fails to start. Only the Facebook web page
		// resolves, so dianZan's app link fails, the web page is the activity started, and nothing
		// is started after it.
		shadowOf(activity.getApplication()).checkActivities(true);
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio"));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		AdPlugIn.dianZan();
		assertEquals(web.getData(), started().getData());
		assertNull(started());
	}

	@Test
	public void debugToastShowsEachString() throws Exception {
		// Called off the UI thread, as an engine would call it. The toasts appear only after the
		// main looper idles, each string in its own toast, in order.
		Thread engine = new Thread(() -> { AdPlugIn.showDebugToast("level 3"); AdPlugIn.showDebugToast("level 4"); });
		engine.start();
		engine.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.showedToast("level 3"));
		assertEquals("level 4", ShadowToast.getTextOfLatestToast());
	}
}
