/*
 * Wraps one complete message text received from the device.
 */
package com.quavitec.bluetooth.event;

/**
 * 收到设备的一条完整消息(JSON)
 */
public class ReceiveMessageEvent {
    public String data;
}
