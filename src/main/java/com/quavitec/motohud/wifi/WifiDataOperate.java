/*
 * Holds the device hotspot credentials and FTP endpoint in static fields. setDeviceApInfo fills
 * them, static getters read them, and a flag tracks whether album sharing is open. A single
 * instance owns the WifiManager and a receiver. After startWifiService, the receiver posts an
 * ApConnectEvent when the phone joins or leaves the hotspot, but only when that state changes.
 * connectDeviceAp adds a WPA network and records its id so closeAlbum can remove it. close
 * unregisters the receiver and resets the connection flag.
 */
package com.quavitec.motohud.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.event.ApConnectEvent;
import com.quavitec.net.NetWorkUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备相册热点：保存设备经蓝牙（2006）发来的热点名称、密码、IP和端口，供 FtpUtil 连接；
 * 让手机加入该热点，手机加入或离开热点时发送 ApConnectEvent。
 */
public class WifiDataOperate {
    private static final String TAG = "WifiDataOperate";
    /**
     * 设备FTP服务默认端口，2006 到达前使用
     */
    private static final int DEFAULT_FTP_PORT = 21;

    /**
     * getWlanIP reaches the WifiManager through this instance, so its gateway fallback works only
     * once getInstance has been called.
     */
    private static WifiDataOperate mInstance;

    private static String wlanName;
    private static String wlanPassword;
    private static String wlanIP;
    private static int wlanPort = DEFAULT_FTP_PORT;
    /**
     * 相册共享是否打开：openAlbum 置位，closeAlbum 和设备关闭热点时清除
     */
    private static boolean isAlbumOpen = false;

    private Context mContext;
    private WifiManager mWifiManager;
    private boolean isReceiverRegistered = false;
    /**
     * 最近一次通知的热点连接状态，只在变化时发送事件
     */
    private boolean isApConnected = false;
    /**
     * connectDeviceAp 添加的网络ID，关闭相册时移除
     */
    private int apNetworkId = -1;

    private WifiDataOperate(Context context) {
        // The singleton keeps the application context, not the caller's, so it holds no Activity
        // and registers the receiver for the app's lifetime.
        mContext = context.getApplicationContext();
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Synchronized so concurrent first calls still create one instance; later calls ignore their
     * context argument.
     */
    public static synchronized WifiDataOperate getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WifiDataOperate(context);
        }
        return mInstance;
    }

    /**
     * 设备热点IP；2006 到达前取当前WiFi的网关地址
     */
    public static String getWlanIP() {
        // The gateway fallback applies only while no IP has been set. Otherwise wlanIP is returned
        // as is, and it can be null.
        if (TextUtils.isEmpty(wlanIP) && mInstance != null && mInstance.mWifiManager != null) {
            DhcpInfo dhcpInfo = mInstance.mWifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                return NetWorkUtils.intToIp(dhcpInfo.gateway);
            }
        }
        return wlanIP;
    }

    public static int getWlanPort() {
        return wlanPort;
    }

    public static boolean isApOpen() {
        return isAlbumOpen;
    }

    private BroadcastReceiver mWifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                return;
            }
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // The network counts as connected only when Wi-Fi is up and the current SSID equals
            // the saved hotspot name; joining any other network reports false.
            boolean connected = info != null && info.isConnected() && isDeviceApConnected();
            XLog.i(TAG, "WiFi状态变化，设备热点连接 = " + connected);
            // Repeated broadcasts with the same result post nothing.
            if (connected != isApConnected) {
                isApConnected = connected;
                EventBus.getDefault().post(new ApConnectEvent(connected));
            }
        }
    };

    public void startWifiService() {
        // Guards against registering twice; close clears the flag so the receiver can be
        // registered again.
        if (isReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mContext.registerReceiver(mWifiReceiver, filter);
        isReceiverRegistered = true;
        XLog.i(TAG, "WiFi监听已启动");
    }

    public void close() {
        if (isReceiverRegistered) {
            mContext.unregisterReceiver(mWifiReceiver);
            isReceiverRegistered = false;
        }
        // Reset so that after a restart the first connected result differs from the flag and is
        // posted.
        isApConnected = false;
    }

    public void setDeviceApInfo(String name, String pwd, String ip, int port) {
        // The port replaces the default 21 for all later reads, and the log leaves out the
        // password.
        XLog.i(TAG, "设备热点信息：" + name + " , " + ip + ":" + port);
        wlanName = name;
        wlanPassword = pwd;
        wlanIP = ip;
        wlanPort = port;
    }

    /**
     * 设备已关闭热点（2007）
     */
    public void setOnDeviceApClose() {
        XLog.i(TAG, "设备热点已关闭");
        isAlbumOpen = false;
    }

    public void openAlbum() {
        isAlbumOpen = true;
    }

    public void closeAlbum() {
        isAlbumOpen = false;
        // 移除为设备热点添加的网络
        if (apNetworkId != -1 && mWifiManager != null) {
            mWifiManager.disableNetwork(apNetworkId);
            mWifiManager.removeNetwork(apNetworkId);
            apNetworkId = -1;
        }
    }

    /**
     * 当前连接的WiFi是否为设备热点（8.1起需要定位权限才能读到SSID）
     */
    public boolean isDeviceApConnected() {
        if (TextUtils.isEmpty(wlanName) || mWifiManager == null) {
            return false;
        }
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return false;
        }
        // WifiManager reports a readable SSID wrapped in quotes, so the quotes are stripped before
        // comparing with wlanName.
        String ssid = wifiInfo.getSSID().replace("\"", "");
        return wlanName.equals(ssid);
    }

    /**
     * 让手机加入设备热点；Android 10 起应用无法直接切换手机的WiFi，返回false由用户手动连接
     */
    public boolean connectDeviceAp() {
        // Also returns false when no hotspot name has arrived or there is no WifiManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || TextUtils.isEmpty(wlanName) || mWifiManager == null) {
            return false;
        }
        if (!mWifiManager.isWifiEnabled()) {
            mWifiManager.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a plain-text SSID and passphrase wrapped in double quotes.
        config.SSID = "\"" + wlanName + "\"";
        config.preSharedKey = "\"" + wlanPassword + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        int netId = mWifiManager.addNetwork(config);
        // On failure apNetworkId keeps its previous value, so closeAlbum removes only a network
        // that was actually added.
        if (netId == -1) {
            XLog.e(TAG, "添加设备热点失败");
            return false;
        }
        apNetworkId = netId;
        // With attemptConnect true, a true result only means the request was accepted; the
        // receiver reports when the phone has actually joined.
        return mWifiManager.enableNetwork(netId, true);
    }

    public String getWlanName() {
        return wlanName;
    }

    public String getWlanPassword() {
        return wlanPassword;
    }
}
