/*
 * Engine kinds; getValue gives the ordinal, so Unity is 2.
 */
package com.calvonia.adplugin;

public enum CallType {
	CALLTYPE_NOT_DEFINED, CALLTYPE_CALLBYCOCOS2DX, CALLTYPE_CALLBYUNITY;

	public int getValue() {    return ordinal();	}
}
