/*
 * Shows a push ad and checks that both ways of closing it report start and then close to the Unity
 * listener.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class PushAdTest extends PlugInTestBase {
	private AlertDialog showPushAd() {
		AdPlugIn.addPushAd("com.example.game", 0);
		// Idling runs the posted show event, so start is recorded.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("com.example.game", shadowOf(dialog).getTitle());
		assertEquals(List.of("start"), heard);
		return dialog;
	}

	@Test
	public void storeButtonOpensStorePageAndCloses() {
		// The positive button opens the store page and dismisses the dialog, which reports close.
		showPushAd().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=com.example.game", started().getDataString());
		assertEquals(List.of("start", "close"), heard);
	}

	@Test
	public void backCloses() {
		showPushAd().onBackPressed();
		// Back cancels and dismisses the dialog; the dismiss event is posted, hence the idle.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("start", "close"), heard);
	}
}
