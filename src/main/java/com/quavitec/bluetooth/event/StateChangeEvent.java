/*
 * Describes one BLE connection change: device identity, old and new state, and flags for reconnect
 * handling.
 */
package com.quavitec.bluetooth.event;

/**
 * BLE 连接状态变化(状态值为 BluetoothProfile.STATE_*)
 */
public class StateChangeEvent {
    public String deviceName;
    public String deviceAddress;
    public int oldState;
    public int newState;
    /**
     * Stored separately from newState, so senders must keep the two consistent.
     */
    public boolean isConnected;
    public boolean isDisconnectbyUser;   // 用户主动断开
    public boolean isAutoReConnect;      // 断开后是否自动重连
    public boolean isRestartBluetooth;   // 是否正在重启蓝牙
    /**
     * Counts consecutive failures only, so a sender would reset it after a successful connection.
     */
    public int connectFailCount;         // 连续连接失败次数
}
