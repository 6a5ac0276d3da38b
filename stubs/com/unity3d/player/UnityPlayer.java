/* Stand-in for the Unity engine: it logs each message sent to a game object. */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	/**
	 * Logs only; Unity invokes the method.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("UnityPlayer", gameObject + "." + methodName + "(" + message + ")");
	}
}
