/* Stand-in for the Heyzap ads SDK's interstitials and videos: displaying one runs it to its end at once. */
package com.heyzap.sdk.ads;

import android.app.Activity;

public class FullscreenAd {
	public static final FullscreenAd INTERSTITIAL = new FullscreenAd(), INCENTIVIZED = new FullscreenAd(), VIDEO = new FullscreenAd();
	private boolean available;
	private HeyzapAds.OnStatusListener statusListener;
	private HeyzapAds.OnIncentiveResultListener incentiveResultListener;

	public void setOnStatusListener(HeyzapAds.OnStatusListener listener) {    statusListener = listener;	}

	public void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {    incentiveResultListener = listener;	}

	public void fetch() {    available = HeyzapAds.publisherId != null;	}

	public boolean isAvailable() {    return available;	}

	/**
	 * Runs show, reward and hide at once, unlike Heyzap, which plays the ad on screen first.
	 */
	public void display(Activity activity) {
		if (!available) return;
		available = false;
		statusListener.onShow(HeyzapAds.DEFAULT_TAG);
		if (incentiveResultListener != null) incentiveResultListener.onComplete(HeyzapAds.DEFAULT_TAG);
		statusListener.onHide(HeyzapAds.DEFAULT_TAG);
	}
}
