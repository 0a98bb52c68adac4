/*
 * Base class for the app's Bluetooth managers: keeps the connection state as a BluetoothProfile
 * constant and listens for the system Bluetooth switch. init registers the broadcast receiver
 * once, and the receiver turns switch-on and switch-off broadcasts into onBluetoothStateChange.
 * Subclasses implement that callback and sendMessage, and must set mContext before calling init.
 */
package com.quavitec.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.quavitec.base.utils.XLog;

/**
 * 蓝牙管理基类: 连接状态(BluetoothProfile 的 STATE_DISCONNECTED / STATE_CONNECTING / STATE_CONNECTED)
 * 以及系统蓝牙开关的监听(回调 onBluetoothStateChange)。
 */
public abstract class BleBaseManager {
    private static final String TAG = "BleBaseManager";

    protected Context mContext;

    /**
     * 连接状态, 在 GATT 回调线程和主线程都会修改
     */
    private volatile int mState = BluetoothProfile.STATE_DISCONNECTED;
    private boolean isStateReceiverRegistered = false;

    private final BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // ERROR is the fallback when the extra is missing; it and the intermediate
                // turning-on and turning-off states are only logged.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                XLog.i(TAG, "蓝牙开关状态变化: " + state);
                if (state == BluetoothAdapter.STATE_ON) {
                    onBluetoothStateChange(true);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    onBluetoothStateChange(false);
                }
            }
        }
    };

    /**
     * 初始化: 注册系统蓝牙开关监听(已注册时不重复注册)
     */
    public void init() {
        if (!isStateReceiverRegistered) {
            // Uses mContext, so a subclass must assign it first or this throws
            // NullPointerException.
            mContext.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            isStateReceiverRegistered = true;
        }
    }

    /**
     * 系统蓝牙开关变化
     *
     * @param isEnable true 已打开, false 已关闭
     */
    public abstract void onBluetoothStateChange(boolean isEnable);

    /**
     * 发送数据
     */
    public abstract boolean sendMessage(String message);

    public void setState(int state) {
        mState = state;
    }

    public int getCurrentState() {
        return mState;
    }

    public boolean isConnected() {
        // Only STATE_CONNECTED counts; STATE_CONNECTING reports false.
        return mState == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * 服务销毁时调用。实例由 getInstance 缓存, 下次服务启动时继续使用且不再调用 init,
     * 所以这里保留蓝牙开关监听和连接状态, 不做释放; 再次调用 init 也不会重复注册。
     */
    public void close() {
        XLog.i(TAG, "close , state = " + mState);
    }
}
