/*
 * Holds an intercom Bluetooth device name and whether it is connected.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Intercom bt connect event
 */
public class IntercomBtConnEvent {
    public String deviceName;
    public boolean isConnected;
}
