/*
 * Holds a Wi-Fi disconnect state as a single string field.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Wifi disconnect event
 */
public class WifiDisconnectEvent {
	public String statue;

}
