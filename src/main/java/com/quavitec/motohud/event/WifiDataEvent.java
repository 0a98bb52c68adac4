/*
 * Holds a WLAN name, password, IP and port, all as strings.
 */
package com.quavitec.motohud.event;

public class WifiDataEvent {

	public  String wlanName;
	public  String wlanPassword;
	public  String wlanIP;
	public  String wlanPort;
}
