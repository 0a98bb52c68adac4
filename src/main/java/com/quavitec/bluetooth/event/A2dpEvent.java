/*
 * Holds the current and previous A2DP connection states, both set directly by whoever builds the
 * event.
 */
package com.quavitec.bluetooth.event;

/**
 * A2DP 连接状态变化(BluetoothProfile.STATE_*)
 */
public class A2dpEvent {
    public int currState;
    public int perviousState;
}
