package com.quavitec.motohud.event;

/**
 * @desc: Disconnect ble event
 */
public class DisconnectBleEvent {
}
