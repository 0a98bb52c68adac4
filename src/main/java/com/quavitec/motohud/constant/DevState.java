package com.quavitec.motohud.constant;

/**
 * Bluetooth link states. Each comment names the action the state leads to.
 */
public enum DevState {
    STATE_CLOSE,        // 关闭                ---->开启蓝牙广播
    STATE_DISCONNECT,   // 断开状态、未配对     ---->开启搜索，解绑设备
    STATE_BONDED,       // 已配对状态           ---->解绑设备
    STATE_CONNECTED     // 配对连接成功       ---->发送Wifi账密 IP配对等
}
