/*
 * Which game object and method receive one callback type in Unity.
 */
package com.calvonia.adplugin;

public class UnitySubscribeInfo {
	public SubscribeType subscribe_type;
	public String gameobject_name;
	public String method_name;
}
