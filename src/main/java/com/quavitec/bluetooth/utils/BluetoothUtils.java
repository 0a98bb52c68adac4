/*
 * Holds the GATT service, characteristic and descriptor UUIDs used for the HUD link, and wraps
 * four Bluetooth methods that are called by reflection. Each helper looks the method up by name on
 * every call, invokes it on the given object and returns its Boolean result. Any reflection
 * failure propagates to the caller as an exception.
 */
package com.quavitec.bluetooth.utils;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * HUD 的 GATT 服务与特征值 UUID, 以及系统隐藏的蓝牙方法。
 */
public class BluetoothUtils {

    public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb");
    public static final UUID READ_UUID = UUID.fromString("0000ffe3-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_DESCRIPTORS_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Looks the method up on the class argument, not on gatt's runtime class. getMethod sees only
     * public methods, and a missing one throws NoSuchMethodException.
     */
    public static boolean refreshGatt(Class<?> gattClass, BluetoothGatt gatt) throws Exception {
        Method refresh = gattClass.getMethod("refresh");
        // The cast and unboxing need invoke to return a non-null Boolean.
        return (Boolean) refresh.invoke(gatt);
    }

    /**
     * Returns the value of the reflected createBond call as given.
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method createBond = btClass.getMethod("createBond");
        return (Boolean) createBond.invoke(device);
    }

    public static boolean removeBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        Method removeBond = btClass.getMethod("removeBond");
        return (Boolean) removeBond.invoke(device);
    }

    /**
     * Unlike the bond helpers, resolves the method on BluetoothDevice.class itself, so no class
     * argument is taken.
     */
    public static boolean isConnect(BluetoothDevice device) throws Exception {
        Method isConnected = BluetoothDevice.class.getMethod("isConnected");
        return (Boolean) isConnected.invoke(device);
    }
}
