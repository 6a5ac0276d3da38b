/*
 * Shows a push ad: a dialog titled with another app's package that offers that app's store page,
 * and reports the dialog's show and dismiss to the callback. setCallBack and setMainActivity must
 * be called first.
 */
package com.calvonia.adplugincore;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/** Push ads: a dialog that promotes another app and reports its start and close to the callback. */
public class AdPlugInCore {
	private static final AdPlugInCore instance = new AdPlugInCore();
	private CallBackInterface callback;
	private Activity activity;

	public static AdPlugInCore getInstance() {    return instance;	}

	public void setCallBack(CallBackInterface callback) {    this.callback = callback;	}

	public void setMainActivity(Activity activity) {    this.activity = activity;	}

	public void addPushAd(String appname, int linkaddr) {
		activity.runOnUiThread(() -> {
			AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(appname)
					.setPositiveButton("Get it", (d, which) -> activity.startActivity(
							new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appname))))
					.setNegativeButton("Close", null)
					.setOnDismissListener(d -> callback.onPushAdCloseListener()).create();
			dialog.setOnShowListener(d -> callback.onPushAdStartListener());
			dialog.show();
		});
	}
}
