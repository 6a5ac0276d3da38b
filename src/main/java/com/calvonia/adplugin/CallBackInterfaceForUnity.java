/*
 * Receives the push ad's start and close events for Unity games.
 */
package com.calvonia.adplugin;

/** Implemented on the Unity side and handed in through AdPlugIn.setUnityListener. */
public interface CallBackInterfaceForUnity {
	void onPushAdCloseListener();
	void onPushAdStartListener();
}
