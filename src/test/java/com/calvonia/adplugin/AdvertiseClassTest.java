/*
 * Runs the ads through AdPlugIn, checking banner visibility and the order of the engine messages
 * each ad sends.
 */
package com.calvonia.adplugin;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;

import com.heyzap.sdk.ads.HeyzapAds;

import org.junit.Test;

public class AdvertiseClassTest extends PlugInTestBase {
	@Test
	public void bannerIsHiddenUntilShownAndCanBeRemoved() {
		AdPlugIn.loadAD("publisher", 0);
		AdPlugIn.initBannerAndInterstitial(1);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// addContentView appends, so the banner is the content view's last child; runOnUiThread
		// runs at once on this main thread, so no idling is needed.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.GONE, banner.getVisibility());
		AdPlugIn.showBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
		AdPlugIn.hideBanner();
		assertEquals(View.GONE, banner.getVisibility());
		AdPlugIn.removeBanner();
		assertNull(banner.getParent());
	}

	@Test
	public void interstitialReportsShownAndHiddenAndIsFetchedAgain() {
		AdPlugIn.loadAD("publisher", 0);
		AdPlugIn.initBannerAndInterstitial(0);
		AdPlugIn.showBigAd();
		AdPlugIn.showBigAd();
		// Both calls show an ad because hiding fetches again; trim drops the trailing newline of
		// the doubled pair.
		assertEquals("Game.SUBSCRIBETYPE_SHOWAD()\nGame.SUBSCRIBETYPE_HIDEAD()\n".repeat(2).trim(), sent());
	}

	@Test
	public void rewardedVideoShowsOnlyOnceFetched() {
		AdPlugIn.loadAD("publisher", 0);
		// loadAD comes first because a fetch yields an ad only after HeyzapAds.start.
		assertEquals(0, AdPlugIn.ifSucFetchIncentivizedVideo());
		AdPlugIn.showIncentivizedVideo();
		assertEquals("", sent());
		AdPlugIn.fetchIncentivizedVideo();
		assertEquals(1, AdPlugIn.ifSucFetchIncentivizedVideo());
		AdPlugIn.showIncentivizedVideo();
		assertEquals("Game.SUBSCRIBETYPE_FINISHAUDIO()\nGame.SUBSCRIBETYPE_FINISHREWARD(default)\nGame.SUBSCRIBETYPE_STARTAUDIO()", sent());
		// Displaying the video used it up.
		assertEquals(0, AdPlugIn.ifSucFetchIncentivizedVideo());
	}

	@Test
	public void normalVideoTurnsGameAudioOffAndOn() {
		AdPlugIn.loadAD("publisher", 0);
		AdPlugIn.fetchNormalVideo();
		assertEquals(1, AdPlugIn.ifSucFetchNormalVideo());
		AdPlugIn.showNormalVideo();
		// There is no reward message, because only the incentivized ad has a result listener.
		assertEquals("Game.SUBSCRIBETYPE_FINISHAUDIO()\nGame.SUBSCRIBETYPE_STARTAUDIO()", sent());
	}

	@Test
	public void testScreenOpens() {
		AdPlugIn.startTestActivity();
		assertEquals(HeyzapAds.TestActivity.class.getName(), started().getComponent().getClassName());
	}
}
