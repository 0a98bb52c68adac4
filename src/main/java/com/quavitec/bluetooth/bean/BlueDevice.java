/*
 * Holds one Bluetooth device's name, address, pairing status text and platform device; two
 * instances are equal when their address strings match, which needs a non-null address on the
 * instance being compared.
 */
package com.quavitec.bluetooth.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 蓝牙设备信息实体类
 */
public class BlueDevice {
    // 设备名称
    public String name;
    // 设备mac地址
    public String address;
    // 设备状态--是否配对
    public String status = " 未配对 ";
    // 蓝牙设备信息
    public BluetoothDevice bluetoothDevice;

    public boolean isBond = false;

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof BlueDevice){
            BlueDevice info = (BlueDevice)obj;
            return address.equals(info.address);
        }else{
            return false;
        }
    }
}
