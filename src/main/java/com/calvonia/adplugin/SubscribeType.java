/*
 * The numbers are ordinals, because valueOf(int) indexes values(): GETPRODUCTPRICE is 7,
 * reordering the constants renumbers the engine's subscriptions, and an out-of-range number
 * throws.
 */
package com.calvonia.adplugin;

/** Engine callbacks, numbered as the engine subscribes them; each matches one of AdPlugIn's natives. */
public enum SubscribeType {
	SUBSCRIBETYPE_PURCHASEID, SUBSCRIBETYPE_SHOWAD, SUBSCRIBETYPE_HIDEAD, SUBSCRIBETYPE_FINISHAUDIO,
	SUBSCRIBETYPE_STARTAUDIO, SUBSCRIBETYPE_FINISHREWARD, SUBSCRIBETYPE_NOTFINISHREWARD, SUBSCRIBETYPE_GETPRODUCTPRICE;

	public static SubscribeType valueOf(int value) {    return values()[value];	}
}
