/* Stand-in for the Heyzap ads SDK's banner: a solid bar with the word "Ad". */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerAdView extends TextView {
	/**
	 * Shows fixed text; Heyzap's banner loads ads.
	 */
	public BannerAdView(Activity activity) {
		super(activity);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.rgb(0, 90, 160));
	}
}
