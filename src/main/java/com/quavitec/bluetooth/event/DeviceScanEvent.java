/*
 * Describes one scanned Bluetooth device: its name, address, bond state and the device object
 * itself.
 */
package com.quavitec.bluetooth.event;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到蓝牙设备
 */
public class DeviceScanEvent {
    public String name;
    public String address;
    /**
     * Holds whatever bond state value the sender copies in.
     */
    public int bondState;
    public BluetoothDevice bluetoothDevice;
}
