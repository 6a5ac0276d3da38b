/*
 * Receives the push ad dialog's show and dismiss events from AdPlugInCore.
 */
package com.calvonia.adplugincore;

public interface CallBackInterface {
	void onPushAdCloseListener();
	void onPushAdStartListener();
}
