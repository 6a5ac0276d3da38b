/*
 * Shows Heyzap banner, interstitial and video ads for one activity and reports each ad's show,
 * hide and reward events to the engine through AdPlugIn.callBackToEngine. A single instance is
 * built when the class loads, and its constructor registers listeners on the three shared
 * FullscreenAd objects, so the listeners are in place before any ad is fetched. setMainActivity
 * must come first, then loadAD. initBannerAndInterstitial must run before any banner call. The
 * tests show that a video is displayed only after its fetch.
 */
package com.calvonia.adplugin;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heyzap.sdk.ads.BannerAdView;
import com.heyzap.sdk.ads.FullscreenAd;
import com.heyzap.sdk.ads.HeyzapAds;

/** Banner, interstitial and videos over the Heyzap network; their events reach the engine. */
public class AdvertiseClass {
	private static final AdvertiseClass instance = new AdvertiseClass();
	private Activity activity;
	private BannerAdView banner;

	private AdvertiseClass() {
		FullscreenAd.INTERSTITIAL.setOnStatusListener(new HeyzapAds.OnStatusListener() {
			public void onShow(String tag) {    AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_SHOWAD, AdPlugIn::nativeShowAd);	}
			public void onHide(String tag) {
				AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_HIDEAD, AdPlugIn::nativeHideAd);
				// Fetching again on hide keeps an interstitial ready, so every showBigAd after the
				// first still has an ad; the test that shows it twice gets SHOWAD and HIDEAD
				// twice.
				FullscreenAd.INTERSTITIAL.fetch();
			}
		});
		// Both video kinds share this listener: showing reports FINISHAUDIO and hiding reports
		// STARTAUDIO, so the engine's audio is off while a video plays.
		HeyzapAds.OnStatusListener audio = new HeyzapAds.OnStatusListener() {
			public void onShow(String tag) {    AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_FINISHAUDIO, AdPlugIn::nativeFinishAudio);	}
			public void onHide(String tag) {    AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_STARTAUDIO, AdPlugIn::nativeStartAudio);	}
		};
		FullscreenAd.INCENTIVIZED.setOnStatusListener(audio);
		FullscreenAd.VIDEO.setOnStatusListener(audio);
		// Only the incentivized ad reports rewards, and the tag is passed to the engine; the tests
		// see it as the message argument, e.g. FINISHREWARD(default).
		FullscreenAd.INCENTIVIZED.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
			public void onComplete(String tag) {    AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_FINISHREWARD, () -> AdPlugIn.nativeFinishReward(tag), tag);	}
			public void onIncomplete(String tag) {    AdPlugIn.callBackToEngine(SubscribeType.SUBSCRIBETYPE_NOTFINISHREWARD, () -> AdPlugIn.nativeNotFinishReward(tag), tag);	}
		});
	}

	public static AdvertiseClass getInstance() {    return instance;	}

	/**
	 * Every later call uses this activity, including ad display, the banner's view and the
	 * UI-thread posts, so it must be set before any of them.
	 */
	public void setMainActivity(Activity activity) {    this.activity = activity;	}

	public void loadAD(String advertiseid) {    HeyzapAds.start(advertiseid, activity);	}

	/**
	 * The banner starts GONE and is added over the content, full width at the bottom. showBanner,
	 * hideBanner and removeBanner all need it, and removeBanner sets it to null, so this must run
	 * again before any banner call that follows a removal.
	 */
	public void initBannerAndInterstitial() {
		banner = new BannerAdView(activity);
		banner.setVisibility(View.GONE);
		activity.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		FullscreenAd.INTERSTITIAL.fetch();
	}

	public void showBanner() {    activity.runOnUiThread(() -> banner.setVisibility(View.VISIBLE));	}

	public void hideBanner() {    activity.runOnUiThread(() -> banner.setVisibility(View.GONE));	}

	/**
	 * Detaches the banner from the parent that addContentView gave it, on the UI thread.
	 */
	public void removeBanner() {
		activity.runOnUiThread(() -> {
			((ViewGroup) banner.getParent()).removeView(banner);
			banner = null;
		});
	}

	public void showBigAd() {    FullscreenAd.INTERSTITIAL.display(activity);	}

	public void fetchIncentivizedVideo() {    FullscreenAd.INCENTIVIZED.fetch();	}

	/**
	 * Tells whether the last fetch left an ad ready; AdPlugIn gives it to the engine as 1 or 0,
	 * and displaying the ad uses it up.
	 */
	public boolean ifSucFetchIncentivizedVideo() {    return FullscreenAd.INCENTIVIZED.isAvailable();	}

	public void showIncentivizedVideo() {    FullscreenAd.INCENTIVIZED.display(activity);	}

	public void fetchNormalVideo() {    FullscreenAd.VIDEO.fetch();	}

	public boolean ifSucFetchNormalVideo() {    return FullscreenAd.VIDEO.isAvailable();	}

	public void showNormalVideo() {    FullscreenAd.VIDEO.display(activity);	}

	public void showTestActivity() {    HeyzapAds.startTestActivity(activity);	}
}
