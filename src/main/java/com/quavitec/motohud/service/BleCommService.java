/*
 * Keeps a BLE link to the head-up device alive in the background and turns the device's JSON
 * messages into stored settings and UI events. Commands from the UI reach the device through
 * onCommandEvent. Replies arrive through onReceiveMessageEvent, which dispatches on the "type"
 * field, saves values through InfoDataHelper and posts typed EventBus events. The BLE manager
 * lives in a static field created in onCreate and nulled in onDestroy, so every subscriber that
 * uses it assumes the service is running. Timed steps go through the main-thread mHandler: status
 * and info requests after service discovery, time sync on the first info reply, bond-removal retry
 * and the update check.
 */
package com.quavitec.motohud.service;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.BleCentreManager;
import com.quavitec.bluetooth.bean.BlueDevice;
import com.quavitec.bluetooth.event.A2dpEvent;
import com.quavitec.bluetooth.event.BtMessageEvent;
import com.quavitec.bluetooth.event.ReceiveMessageEvent;
import com.quavitec.bluetooth.event.ServiceDiscoveredEvent;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.bluetooth.utils.BluetoothUtils;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.AppVersionInfo;
import com.quavitec.motohud.bean.GlassDeviceInfo;
import com.quavitec.motohud.bean.LightSetting;
import com.quavitec.motohud.bean.WifiData;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.event.BleDataErrorEvent;
import com.quavitec.motohud.event.CheckVersionEvent;
import com.quavitec.motohud.event.ComEvent;
import com.quavitec.motohud.event.ComInfoEvent;
import com.quavitec.motohud.event.ComStatueEvent;
import com.quavitec.motohud.event.CommandEvent;
import com.quavitec.motohud.event.ConnectCheckEvent;
import com.quavitec.motohud.event.ControllerFoundEvent;
import com.quavitec.motohud.event.DisConnectHostEvent;
import com.quavitec.motohud.event.DisconnectBleEvent;
import com.quavitec.motohud.event.GetDeviceInfoEvent;
import com.quavitec.motohud.event.HostConnectEvent;
import com.quavitec.motohud.event.HostInfoEvent;
import com.quavitec.motohud.event.HostSettingEvent;
import com.quavitec.motohud.event.InstallAppEvent;
import com.quavitec.motohud.event.IntercomBtConnEvent;
import com.quavitec.motohud.event.LimitSpeedEvent;
import com.quavitec.motohud.event.LoginEvent;
import com.quavitec.motohud.event.MultPhoneConnectedEvent;
import com.quavitec.motohud.event.NaviSettingsEvent;
import com.quavitec.motohud.event.RemoveBondEvent;
import com.quavitec.motohud.event.RenameDeviceEvent;
import com.quavitec.motohud.event.TokenRefreshEvent;
import com.quavitec.motohud.event.VersionUpdataEvent;
import com.quavitec.motohud.event.ViewExitEvent;
import com.quavitec.motohud.event.VirtualKeyEvent;
import com.quavitec.motohud.event.WifiCloseEvent;
import com.quavitec.motohud.event.WifiDataEvent;
import com.quavitec.motohud.event.WifiDisconnectEvent;
import com.quavitec.motohud.event.WifiEvent;
import com.quavitec.motohud.event.WifiNameEvent;
import com.quavitec.motohud.event.WifiStatueEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.OtherController;
import com.quavitec.motohud.push.PushReceiver;
import com.quavitec.motohud.push.PushServiceListener;
import com.quavitec.motohud.push.VPushManager;
import com.quavitec.motohud.talkback.TalkbackManager;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.utils.UpdateVercodeUtils;
import com.quavitec.motohud.view.LoginActivity;
import com.quavitec.motohud.view.fragment.ChioceSettingFragment;
import com.quavitec.motohud.view.fragment.StrategyFragment;
import com.quavitec.motohud.wifi.WifiDataOperate;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements PushServiceListener so the push manager started in onCreate can hand its state
 * changes and raw messages back to this service.
 */
public class BleCommService extends Service implements PushServiceListener {
    private static final String TAG = "M3 BleCS";
    /**
     * Static so getBleCentreManager can return it without a bound instance; it is null before the
     * first onCreate and again after onDestroy, and it is reused if a previous instance never
     * cleared it.
     */
    private static BleCentreManager bleCentreManager;
    /**
     * Set on each GATT connect and cleared on disconnect or by the first type-1000 reply, so the
     * phone time is sent once per connection.
     */
    private boolean isFirstConn = false;
    private List<BlueDevice> setDevices;

    /**
     * Codes for mHandler messages; they must stay distinct. The three callback codes are handed to
     * XBluetoothManager as reply messages, and WHAT_SHOW_TOAST is the way other threads get a
     * toast onto the main thread.
     */
    private final int WHAT_DEVICE_CONNECTED = 2;
    private final int WHAT_GET_DEVICE_STATUS = 3;
    private final int WHAT_CHECK_BLE_CONNECT = 4;
    private final int WHAT_CHECK_APP_VERSION = 5;
    private final int WHAT_REMOVE_BONDINFO = 6;
    private final int WHAT_VERSION_REQUEST = 7;
    private final int WHAT_GET_DEVICE_INFO = 8;
    private final int WHAT_GET_DEVICE_INFO_CALLBACK = 9;
    private final int WHAT_SEND_ALBUM_STATE = 10;
    private final int WHAT_SYNC_TIME = 11;
    private final int WHAT_SYNC_TIME_CALLBACK = 12;
    private final int WHAT_SHOW_TOAST = 90;

    private VPushManager pushManager;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which for
     * a Service is the main thread, so every case below runs there.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            switch (message.what) {
                case WHAT_CHECK_APP_VERSION:
                    // Starts the HTTP version check; its answer comes back as
                    // WHAT_VERSION_REQUEST.
                    chenkUpdata();
                    break;

                case WHAT_CHECK_BLE_CONNECT: {
                    checkBleConnect();
                }
                break;

                case WHAT_SYNC_TIME: {
                    try {
                        // The reply is obtained from mHandler so the result returns to this
                        // handler; a failure such as an uninitialised or disconnected link is only
                        // printed.
                        XBluetoothManager.sendPhoneTime(mHandler.obtainMessage(WHAT_SYNC_TIME_CALLBACK));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

                case WHAT_GET_DEVICE_INFO: {
                    getDeviceInfos();
                }
                break;

                // Sent 2 seconds after a GATT connect so late subscribers also learn the host is
                // connected.
                case WHAT_DEVICE_CONNECTED: {
                    EventBus.getDefault().post(new HostConnectEvent(1));
                    // Clears any further copies queued by repeated connect events, so one delayed
                    // post goes out per batch.
                    mHandler.removeMessages(WHAT_DEVICE_CONNECTED);
                }
                break;

                case WHAT_GET_DEVICE_STATUS: {
                    getDeviceStatus();
                }
                break;

                // Second attempt at unpairing, queued 3 seconds after the first one in
                // onRemoveBondEvent failed; message.obj carries the BluetoothDevice.
                case WHAT_REMOVE_BONDINFO:
                    boolean isSuccess = false;
                    try {
                        BluetoothDevice device = (BluetoothDevice) message.obj;
                        isSuccess = BluetoothUtils.removeBond(BluetoothDevice.class, device);
                        // A failed cast or removeBond call ends in the catch and leaves isSuccess
                        // false, which takes the same path as a plain failure.
                        XLog.i("BleCommService", "Remove device bond again is "+(isSuccess ?"SUCCESS ":"FAIL"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // After the second failure the user is told and sent to the system Bluetooth
                    // screen to unpair by hand.
                    if (!isSuccess) {
                        showToastLong(getString(R.string.setting_dev_bond_fail));
                        showBluetoothSettings();
                    }
                    break;

                // An event is posted only when arg1 is 0; any other arg1 posts nothing.
                case WHAT_VERSION_REQUEST: {
                    if (message.arg1 == 0) {
                        AppVersionInfo versionInfo = (AppVersionInfo) message.obj;
                        VersionUpdataEvent versionUpdataEvent = new VersionUpdataEvent();

                        UpdateVercodeUtils updateVercodeUtils = null;
                        if (versionInfo != null) {
                            updateVercodeUtils = new UpdateVercodeUtils(BleCommService.this);
                            int currVersion = updateVercodeUtils.getVersionCode();
                            // Example: installed code 20 and server code 21 put the info on the
                            // event so the UI can offer the update; server code 20 leaves it null
                            // and removes the cached package instead.
                            if (currVersion < versionInfo.versionCode) {
                                versionUpdataEvent.versionInfo = versionInfo;
                            } else {
                                boolean isClearSuccess = UpdateVercodeUtils.clearDownloadApk(versionInfo);
                                XLog.i(TAG, "清理下载应用安装包， 结果："+(isClearSuccess ? "SUCCESS" : "FAIL"));
                            }
                            XLog.i(TAG, "当前版本 "+currVersion+"， 最新版本 "+versionInfo.versionCode+"， 下载地址"+versionInfo.apk_url);
                        }
                        // Posted even when versionInfo is null, so listeners always get an answer;
                        // a null versionInfo on the event means there is nothing to install.
                        EventBus.getDefault().post(versionUpdataEvent);
                    }
                }
                break;

                // Lets code on any thread show a toast on the main thread; a non-String obj makes
                // the cast fail, and the catch swallows it.
                case WHAT_SHOW_TOAST:
                    try {
                        String info = (String) message.obj;
                        showToast(info);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };
    /**
     * One shared Toast, so a new message replaces the visible text instead of queueing behind it.
     */
    private Toast mToast;
    private KeyFloatView keyFloatView;
    /**
     * Set by BtMessageEvent case 11 when a download starts; the receiver acts only on a completion
     * with this id.
     */
    private long downloadId;
    /**
     * Registered in onCreate and unregistered in onDestroy; a completion without the id extra
     * reads -1 and is ignored unless downloadId is -1 too.
     */
    private BroadcastReceiver mReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)){
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Other apps' downloads also fire this broadcast, so the id has to match before
                // anything is installed.
                if(BleCommService.this.downloadId == downloadId){
                    //下载完成进行相关操作
                    installApk(BleCommService.this.downloadId);
                }
            }
        }
    };

    /**
     * Asks DownloadManager for a URI to the finished file and opens the package installer with it;
     * a null URI, as for a failed or unknown download, only logs.
     */
    private void installApk(long downloadId){
        DownloadManager downloader = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri downloadFileUri = downloader.getUriForDownloadedFile(downloadId);
        if (downloadFileUri != null) {
            Log.d(DownloadManager.class.getSimpleName(), downloadFileUri.toString());
            // The branches differ only in the read-grant flag, which is added above API 24 so the
            // installer may read the URI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
            }
            // NEW_TASK is needed because the activity is started from a Service context rather
            // than an Activity.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(install);
        }else {
            Log.e(DownloadManager.class.getSimpleName(), "download error");
        }
    }

    /**
     * Installs the APK at the path carried by InstallAppEvent; any exception, such as a path
     * outside the provider's configured roots, is printed and nothing opens.
     */
    private void installApp(String filePaht){
        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            File file = new File(filePaht);
            Uri downloadFileUri = Uri.fromFile(file);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                downloadFileUri = FileProvider.getUriForFile(this, "com.quavitec.motohud.fileprovider", file);
            }

            if (downloadFileUri != null) {
                XLog.i(DownloadManager.class.getSimpleName(), downloadFileUri.toString());
                // a FileProvider uri needs the read grant
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                } else {
                    install.setDataAndType(downloadFileUri, "application/vnd.android.package-archive");
                }
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(install);
            }else {
                XLog.i(DownloadManager.class.getSimpleName(), "download error");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Set at the end of onCreate and cleared in onDestroy, so isServerStarted() reports true only
     * while setup has finished and teardown has not run.
     */
    private static boolean isServerStarted;

    public static boolean isServerStarted() {
        return isServerStarted;
    }

    /**
     * Set when a malformed message leads to a Bluetooth restart that returns true; BtMessageEvent
     * case 3 consumes it and schedules one reconnect.
     */
    private boolean isReStartBluetooth = false;
    public BleCommService() {
    }

    /**
     * Binding is rejected; the service is only used in started mode.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        // Order matters: the manager must exist before XBluetoothManager is initialised with it
        // and before checkBleConnect reads its state.
        super.onCreate();
        XLog.i("BleCommService", "BleCommService start 》》》》》》》》》》》》》》》》》》》》》》");
        // A non-null static field means an earlier instance's manager was never closed, and it is
        // reused rather than replaced.
        if (bleCentreManager == null) {
            bleCentreManager = BleCentreManager.getInstance(this);
        } else {
            XLog.i("BleCommService", "BleCentreManager is already initlized!");
        }
        // From here on the static XBluetoothManager helpers used by the handler cases can reach
        // the device.
        XBluetoothManager.initalizied(bleCentreManager);//初始化蓝牙库
        EventBus.getDefault().register(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(mReceive, intentFilter);
        XLog.i("BleCommService", "BleCommService started!");
        // The first update check waits 10 seconds (10 × 1000 ms) after start.
        mHandler.sendEmptyMessageDelayed(WHAT_CHECK_APP_VERSION, 10 * 1000);

        // Connects right away if a user and a BLE address are stored from an earlier session.
        checkBleConnect();
        //判断是否连接上设备

        //intent Wifi Service
        WifiDataOperate.getInstance(this).startWifiService();

        // Created here, so keyFloatView is non-null for every subscriber that touches it later.
        keyFloatView = new KeyFloatView(this);
        keyFloatView.initFloatView();

        //初始化推送
        VPushManager.startPushServer(this, this);
        pushManager =  VPushManager.getInstance();

        // Set last so no one sees the flag while setup is still running.
        isServerStarted = true;
    }
    
    /**
     *  1、get user id from local
     *  2、get ble address from local
     *  3、try connect device */
    private void checkBleConnect() {
        boolean isConnect = true;
        String authUid = InfoDataHelper.getInstance(this).getAppID();
        if (TextUtils.isEmpty(authUid)) {
            XLog.i(TAG, "checkBleConnect : user data is empty! uID = " + authUid);
            isConnect = false;
        }

        String bleAddress = InfoDataHelper.getInstance(this).getBleAddress();
        if (TextUtils.isEmpty(bleAddress)) {
            XLog.i(TAG, "checkBleConnect : bond devices is empty!");
            isConnect = false;
        }
        // Needs both a stored app ID and a stored BLE address. Example: address stored, ID empty
        // and not connected leads to the last branch and only logs. When already connected nothing
        // is started. Called from onCreate, from the handler after a Bluetooth restart, and from
        // ConnectCheckEvent.
        if (!bleCentreManager.isConnected() && isConnect) {
            XLog.i(TAG, "device connecting Start !");
            bleCentreManager.connectDevice(bleAddress);
        } else if (bleCentreManager.isConnected()) {
            XLog.i(TAG, "device is already connected!");
        } else if (isConnect){
            XLog.i(TAG, "need connect device!");
        }else {
            XLog.i(TAG, "No bond device to connect!");
        }
    }

    /**
     * Duration is reset each time because the shared Toast may still hold the long duration from
     * showToastLong.
     */
    private void showToast(String info) {
        if (mToast == null) {
            mToast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    /**
     * Same shared Toast as showToast, so a long message also replaces whatever short one is
     * showing.
     */
    private void showToastLong(String info) {
        if (mToast == null) {
            mToast = Toast.makeText(this, info, Toast.LENGTH_LONG);
        } else {
            mToast.setText(info);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLog.i(TAG, "onStartCommand");
        // A null intent comes from the system restarting the sticky service; the notification is
        // shown only on an explicit start.
        if (intent != null) {
            showRunningNoti();
        }
        // The restart mode returned is whatever the base Service implementation returns.
        return super.onStartCommand(intent, START_STICKY, startId);
    }

    /**
     * Moves the service to the foreground with notification id 1000; called on each explicit start
     * and each GATT connect, and any failure, including a refused foreground start, is only
     * printed.
     */
    private void showRunningNoti() {
        try {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_host_normal);
            builder.setContentText(getString(R.string.app_name));
            builder.setContentTitle(getString(R.string.app_background_running));
            // From API 26 a notification must name an existing channel, so the builder gets the id
            // and the channel is created with low importance; creating it again with the same id
            // only updates it.
            if (Build.VERSION.SDK_INT >= 26) {
                builder.setChannelId("notification_id");
            }
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = new NotificationChannel("notification_id", "notification_name", NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The id must be non-zero; reusing 1000 updates the same notification instead of
            // adding another.
            startForeground(1000, builder.build());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    public static final String ACTION_START_SERVICE = "com.quavitec.motohud.START_BLE_SERVICE";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the pending reconnect check is cancelled here; other delayed messages stay queued
        // on mHandler.
        mHandler.removeMessages(WHAT_CHECK_BLE_CONNECT);
        if (null != bleCentreManager) {
            bleCentreManager.close();
        }
        bleCentreManager = null;

        XBluetoothManager.close();

        if (VPushManager.getInstance() != null) {
            VPushManager.getInstance().close();
        }
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceive);
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and later this also removes the notification posted by showRunningNoti.
            stopForeground(STOP_FOREGROUND_REMOVE);
        }
        //关闭Wifi连接
        WifiDataOperate.getInstance(this).close();
        isServerStarted = false;

        Log.d(TAG, "onDestroy , start tag = " + isServerStarted);
    }

    /**
     * Runs on the main thread because installApp starts an activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInstallApkEvent(InstallAppEvent event){
        //装新版本apk
        installApp(event.apkPath);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.i(TAG, "onLowMemory");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.i(TAG, "onTrimMemory , level = "+  level);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(TAG, "onTaskRemoved");
    }

    /**
     * False when no TalkbackManager instance exists, so a missing talkback module counts as not
     * talking.
     */
    private boolean isTalkbackStart(){
        if(TalkbackManager.getInstance() == null){
            return false;
        }
        return TalkbackManager.getInstance().isTalking();
    }

    @Subscribe
    public void onViewExitEvent(ViewExitEvent event) {
        XLog.i(TAG, "onViewExitEvent");
        // Without a thread mode this runs on the posting thread; bleCentreManager must be
        // non-null, which holds between onCreate and onDestroy.
        if (!bleCentreManager.isConnected() && !isTalkbackStart()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                XLog.i(TAG, "退出应用--没有连接设备--关闭后台服务！");
                stopForeground(STOP_FOREGROUND_REMOVE);
            }
        } else {
            XLog.i(TAG, "设备连接中 or 正在对讲中，不需要关闭服务！");
        }
    }

    @Subscribe
    public void onCheckVersionEvent(CheckVersionEvent event) {
        mHandler.sendEmptyMessage(WHAT_CHECK_APP_VERSION);
    }

    /**
     * 显示蓝牙连接设置
     */
    private void showBluetoothSettings() {
        try {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取设备状态
     */
    private void getDeviceStatus() {
        try {
            XBluetoothManager.requestDeviceStates();
        } catch (XUninitException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取设备信息
     */
    private void getDeviceInfos() {
        String userid = InfoDataHelper.getInstance(this).getAppID();
        String token = InfoDataHelper.getInstance(this).getHostCode();
        Configuration conf = getResources().getConfiguration();
        String language = conf.locale.getLanguage();
        if(!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(token)) {
            try {
                XBluetoothManager.requestGlassDeviceInfo(userid, token, "android", UpdateVercodeUtils.getVersion(this), language, mHandler.obtainMessage(WHAT_GET_DEVICE_INFO_CALLBACK));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * APP版本检测
     */
    private void chenkUpdata() {
        OtherController.checkAppVersion(this, mHandler.obtainMessage(WHAT_VERSION_REQUEST));
    }

    @Subscribe
    public void onConnectCheckEvent(ConnectCheckEvent event) {
        checkBleConnect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        int previousState = event.oldState;
        int state = event.newState;
        if (state == BluetoothGatt.STATE_DISCONNECTED) {
            isFirstConn = false;
            // A failed attempt only records the host as offline; there were no cached device data
            // to clear.
            if (previousState == BluetoothGatt.STATE_CONNECTING) {
                InfoDataHelper.getInstance(this).saveHostStatue(false);
            } else if (previousState == BluetoothGatt.STATE_CONNECTED) {
                mHandler.removeMessages(WHAT_DEVICE_CONNECTED);
                XBluetoothManager.setDeviceStateData(null);
                XBluetoothManager.setGlassDeviceInfo(null);
                InfoDataHelper.getInstance(this).saveHostStatue(false);
                EventBus.getDefault().post(new HostConnectEvent(BluetoothGatt.STATE_DISCONNECTED));
            }
            if (keyFloatView.isViewShowing()) {
                keyFloatView.removeFloatView();
            }
        } else if (state == BluetoothGatt.STATE_CONNECTED) {
            isFirstConn = true;
            showRunningNoti();
            mHandler.sendEmptyMessageDelayed(WHAT_DEVICE_CONNECTED, 2000);
            InfoDataHelper.getInstance(this).saveBleAddress(event.deviceAddress);
            InfoDataHelper.getInstance(this).saveHostStatue(true);
            EventBus.getDefault().post(new HostConnectEvent(1));
        } else if (state == BluetoothGatt.STATE_CONNECTING) {
            XLog.i("Connect","device connecting!");
        }
    }

    @Subscribe
    public void onServiceDiscoveredEvent(ServiceDiscoveredEvent event) {
        XLog.i(TAG,"onServiceDiscoveredEvent ");
        // Spaced 2000 ms and 2500 ms so the status request goes out before the info request; an
        // incomplete discovery schedules nothing.
        if (event.isDiscoverComplete) {
            mHandler.sendEmptyMessageDelayed(WHAT_GET_DEVICE_STATUS, 2000);
            mHandler.sendEmptyMessageDelayed(WHAT_GET_DEVICE_INFO, 2500);
            // The floating key view comes back 500 ms after discovery only if the "Virtual_Key"
            // setting is on; it is off by default.
            if (InfoDataHelper.getInstance(this).getSettingBoolean("Virtual_Key", false)) {
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        keyFloatView.showFloatView();
                    }
                }, 500);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVirtualKeyEvent(VirtualKeyEvent event){
        if (event.enable) {
            if (bleCentreManager.isConnected() && !keyFloatView.isViewShowing()) {
                keyFloatView.showFloatView();
            }
        } else if (keyFloatView != null && keyFloatView.isViewShowing()) {
            keyFloatView.removeFloatView();
        }
    }

    @Subscribe
    public void onRemoveBondEvent(RemoveBondEvent event) {
        XLog.i(TAG,"onRemoveBondEvent ");
        Log.i(TAG, "stopConnectByUser on RemoveBondEvent");
        InfoDataHelper.getInstance(this).saveAudioAddress(null);
        try {
            String address = event.address;
            BluetoothDevice device = bleCentreManager.getBondedDevice(address);
            if (device != null) {
                // Uses the device's runtime class for the removal call; the retry in the handler
                // passes BluetoothDevice.class instead.
                boolean isSuccess = BluetoothUtils.removeBond(device.getClass(), device);
                XLog.i(TAG, "绑定信息清除 : "+isSuccess);

                if (!isSuccess) {
                    //解绑失败，二次尝试
                    Message msg = mHandler.obtainMessage(WHAT_REMOVE_BONDINFO, device);
                    mHandler.sendMessageDelayed(msg, 3000);
                }
            } else {
                XLog.i(TAG, "绑定的设备信息为空，无法解除手机的绑定信息 ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new HostConnectEvent(BluetoothGatt.STATE_DISCONNECTED));
    }

    @Subscribe
    public void onGetDeviceInfoEvent(GetDeviceInfoEvent event){
        mHandler.sendEmptyMessageDelayed(WHAT_GET_DEVICE_INFO, 200);
    }

    /**
     * True only between starting an A2DP connect in BtMessageEvent case 7 and the matching result
     * in onA2dpEvent, so A2DP changes started elsewhere raise no toast.
     */
    private boolean isOnDeviceConnect = false;
    private boolean isOnDeviceCancel = false;
    /**
     * Counts consecutive messages whose JSON could not be parsed; any message that parses or is
     * empty sets it back to 0.
     */
    private int errorStateCount = 0;

    @Subscribe
    public void onBtMessageEvent(BtMessageEvent event) {
        if (event != null) {
            switch (event.what) {
                case 4:
                {
                    bleCentreManager.isRestartBluetooth();
                }
                break;

                // reconnect after a bluetooth restart
                case 3:
                {
                    // Reconnects only when this service asked for the restart; the flag is cleared
                    // so a later restart notice does not reconnect again, and the 3-second delay
                    // gives the adapter time to come back.
                    if (isReStartBluetooth) {
                        mHandler.sendEmptyMessageDelayed(WHAT_CHECK_BLE_CONNECT, 3000);
                        isReStartBluetooth = false;
                    }
                }
                break;

                // show the event message
                case 5:
                    mHandler.obtainMessage(WHAT_SHOW_TOAST, event.message).sendToTarget();
                    break;

                // device state data: connect count and protocol version
                case 6:
                    // values must hold at least two bytes: [0] is the number of connected phones
                    // and [1] the protocol version.
                    byte[] values = (byte[]) event.getObj();
                    if (values != null) {
                        XLog.i(TAG, "ble connect count :" + values[0]);
                        byte count = values[0];
                        // count stays a signed byte, so a value above 127 reads as negative and
                        // fails the count > 1 test.
                        int version = values[1];
                        XBluetoothManager.setDeviceStateData(values);
                        // Example: count 2 posts MultPhoneConnectedEvent(2), and auto-reconnect
                        // stays as it was.
                        if (count >1) {
                            EventBus.getDefault().post(new MultPhoneConnectedEvent(count));
                        }

                        // Only versions 2 and 3 are accepted: 1 or below shows the device-too-old
                        // toast, 4 or above the app-too-old toast, and both go through mHandler to
                        // reach the main thread.
                        if (3 > version && version != 2) {
                            String info = getString(R.string.host_version_too_low);
                            mHandler.obtainMessage(WHAT_SHOW_TOAST, info).sendToTarget();
                        } else if (3 < version) {
                            String info = getString(R.string.app_version_too_low);
                            mHandler.obtainMessage(WHAT_SHOW_TOAST, info).sendToTarget();
                        }
                        //只允许单人连接
                        if (count <= 1 && (3 == version || version == 2)) {
                            // Auto-reconnect is turned on only for a single phone on an accepted
                            // version; e.g. count 1 and version 3 enable it, version 4 does not.
                            bleCentreManager.setAutoReconnect(true);
                        }
                    } else {
                        XLog.i(TAG, "ble connect  null ");
                    }
                    break;

                // bond finished, connect the A2dp profile of the audio device
                case 7: {
                    // Acts only when the bonded device is the audio device whose address
                    // checkBtAudioState saved; a null saved address never matches.
                    BluetoothDevice bondDevice = (BluetoothDevice) event.obj;
                    if (bondDevice != null) {
                        String address = bondDevice.getAddress();
                        String audioAddr = InfoDataHelper.getInstance(this).getAudioAddress();
                        // The comparison is exact and case-sensitive, so the saved address must
                        // use the same form BluetoothDevice.getAddress returns.
                        if (address.equals(audioAddr)) {
                            ToastUtil.showShort(this, event.message);
                            int state = bleCentreManager.getA2dpConnectState(bondDevice);
                            if (state == BluetoothA2dp.STATE_CONNECTED || state == BluetoothA2dp.STATE_CONNECTING) {
                                XLog.i(TAG, "MESSAGE_BOND_SUCCESS : A2dp profile already connected! start BLE connect! curr State = " + state);
                            } else {
                                XLog.i(TAG, "MESSAGE_BOND_SUCCESS : start A2dp profile connect ");
                                // The flag is set before the connect call so onA2dpEvent can
                                // report this attempt; a false return only logs and leaves the
                                // flag set.
                                isOnDeviceConnect = true;
                                if (!bleCentreManager.connectA2dp(bondDevice)) {
                                    XLog.i(TAG, "MESSAGE_BOND_SUCCESS : connect A2dp profile Fail");
                                }
                            }
                        }
                    }
                    break;
                }

                // id of the started apk download
                case 11:
                    // obj must be a boxed Long, or the unboxing cast throws.
                    downloadId = (long)event.obj;
                    break;
            }
        }
    }

    @Subscribe
    public void onReceiveMessageEvent(ReceiveMessageEvent event) {
        XLog.i(TAG, "event----> length = " + (event.data == null ? 0 : event.data.length()));
        JSONObject joRoot = null;
        int mesType = 0;
        // Null or empty data leaves joRoot null, which skips dispatch but still resets the error
        // count below.
        if (event != null && !TextUtils.isEmpty(event.data)) {
            try {
                joRoot = new JSONObject(event.data);
                mesType = joRoot.optInt("type");
            } catch (Exception e) {
                e.printStackTrace();
                // Every parse failure is reported with the running count, e.g. the first bad
                // message posts BleDataErrorEvent(true, 1).
                errorStateCount++;
                EventBus.getDefault().post(new BleDataErrorEvent(true, errorStateCount));

                if (errorStateCount >= 1) {
                    // The count is at least 1 after the increment, so every bad message asks the
                    // manager to restart Bluetooth; a true result marks that a reconnect should
                    // follow.
                    if (bleCentreManager.reStartBluetooth()) {
                        //设备存在
                        isReStartBluetooth = true;
                    }
                } else {
                    bleCentreManager.stopAndReconnect();
                }
                XLog.e(TAG, "异常数据：" + event.data);
                return;
            }
        }
        // Reached by any message that parsed or was empty, so one good message clears the error
        // streak.
        errorStateCount = 0;
        if (joRoot != null) {
            JSONArray jsonArray = null;
            // A missing "type" gives 0, which matches no case and is ignored.
            switch (mesType) {
                // wifi list scanned by the device
                case 1007:
                {
                    // Wi-Fi scan list: content must be an array of objects. Signal level "l"
                    // defaults to 4 and "b" to 0 when absent, e.g. {"ssid":"A"} gives l 4 and b 0.
                    jsonArray = joRoot.optJSONArray("content");
                    ArrayList<WifiData> list = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject joContent = jsonArray.optJSONObject(i);
                        String ssid = joContent.optString("ssid");
                        int labEvel = 4;
                        if (joContent.has("l")) {
                            labEvel = joContent.optInt("l");
                        }
                        int labEvel_5g = 0;
                        if(joContent.has("b")){
                            labEvel_5g = joContent.optInt("b");
                        }

                        WifiData data = new WifiData();
                        data.ssid = ssid;
                        data.l = labEvel;
                        data.b = labEvel_5g;
                        list.add(data);
                    }

                    WifiNameEvent wifiNameEvent = new WifiNameEvent();
                    wifiNameEvent.list = list;
                    EventBus.getDefault().post(wifiNameEvent);
                }
                    break;
                // device info
                case 1000:
                    // Device status reply: stored and broadcast by getHostInfo, then the host is
                    // reported connected again.
                    getHostInfo(joRoot);
                    EventBus.getDefault().post(new HostConnectEvent(1));
                    // The first status reply after a GATT connect triggers one time sync;
                    // isFirstConn is cleared so later replies do not repeat it.
                    if (isFirstConn) {
                        isFirstConn = false;
                        //获取系统配置并同步时间;
                        mHandler.sendEmptyMessage(WHAT_SYNC_TIME);
                    }
                    break;

                case 1001://连接Wifi返回结果
                {
                    // Wi-Fi connect result: "isSuccess" is read as an int here and stored together
                    // with the network name before the event is posted.
                    JSONObject joContent = joRoot.optJSONObject("content");
                    int isSuccess = joContent.optInt("isSuccess");
                    String ssid = joContent.optString("wifiName");
                    InfoDataHelper.getInstance(this).saveWifiName(ssid);
                    InfoDataHelper.getInstance(this).saveWifiStatue(isSuccess);
                    WifiStatueEvent wifiEvent = new WifiStatueEvent();
                    wifiEvent.statue = isSuccess;
                    wifiEvent.wifiName = ssid;
                    EventBus.getDefault().post(wifiEvent);
                }
                    break;

                case 1010://断开Wifi连接
                {
                    JSONObject joContent = joRoot.optJSONObject("content");
                    // Here and in 1014 and 1015 "isSuccess" is passed on as a string, unlike the
                    // int read in 1001.
                    String isSuccess = joContent.optString("isSuccess");
                    WifiDisconnectEvent wifiDisconnectEvent = new WifiDisconnectEvent();
                    wifiDisconnectEvent.statue = isSuccess;
                    EventBus.getDefault().post(wifiDisconnectEvent);
                }
                    break;

                case 1014://连接蓝牙返回结果
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    String isSuccess = jsonObject.optString("isSuccess");
                    ComStatueEvent comStatueEvent = new ComStatueEvent();
                    comStatueEvent.statue = isSuccess;
                    EventBus.getDefault().post(comStatueEvent);
                }
                    break;

                case 1015://断开蓝牙返回结果
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    String isSuccess = jsonObject.optString("isSuccess");
                    EventBus.getDefault().post(new DisConnectHostEvent(isSuccess));
                }
                    break;
                case 7001://双向通道连接是否成功
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    // state 1 means the intercom channel is connected; any other value is posted
                    // as not connected.
                    int state = jsonObject.optInt("state");
                    String deviceName = jsonObject.optString("name");
                    InfoDataHelper.getInstance(this).saveIntercomStatue(state);
                    InfoDataHelper.getInstance(this).saveConnPhoneName(deviceName);
                    IntercomBtConnEvent intercomBtConnEvent = new IntercomBtConnEvent();
                    intercomBtConnEvent.isConnected = state == 1 ? true : false;
                    intercomBtConnEvent.deviceName = deviceName;
                    EventBus.getDefault().post(intercomBtConnEvent);
                }
                    break;
                case 2001://发现Ble设备
                {
                    jsonArray = joRoot.optJSONArray("content");
                    // An empty list still posts one ControllerFoundEvent with no address or name,
                    // so listeners learn the scan found nothing.
                    if (jsonArray.length() == 0) {
                        ControllerFoundEvent controllerFoundEvent = new ControllerFoundEvent();
                        EventBus.getDefault().post(controllerFoundEvent);
                    }
                    // One event per controller, each carrying the total count, e.g. three entries
                    // post three events with size 3.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.optJSONObject(i);
                        String address = jsonObject.optString("id");
                        String name = jsonObject.optString("name");
                        ControllerFoundEvent controllerFoundEvent = new ControllerFoundEvent();
                        controllerFoundEvent.address = address;
                        controllerFoundEvent.name = name;
                        controllerFoundEvent.size = jsonArray.length();
                        EventBus.getDefault().post(controllerFoundEvent);
                    }
                }
                    break;
                case 2002://Ble连接返回
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    String battery = jsonObject.optString("battery");
                    String name = jsonObject.optString("name");
                    int isSuccess = jsonObject.optInt("isSuccess");
                    ComInfoEvent comInfoEvent = new ComInfoEvent();
                    // battery must be a decimal integer string; a missing key gives "" and
                    // Integer.parseInt throws.
                    comInfoEvent.battery = Integer.parseInt(battery);
                    comInfoEvent.name = name;
                    comInfoEvent.isSuccess = isSuccess;
                    EventBus.getDefault().post(comInfoEvent);
                }
                    break;
                // connected controller info
                case 2003:
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    String battery = jsonObject.optString("battery");
                    String name = jsonObject.optString("name");
                    String address = jsonObject.optString("id");
                    int isSuccess = jsonObject.optInt("isSuccess");
                    ComInfoEvent comInfoEvent = new ComInfoEvent();
                    // Same parsing rule as 2002, plus the controller id.
                    comInfoEvent.battery = Integer.parseInt(battery);
                    comInfoEvent.name = name;
                    comInfoEvent.id = address;
                    comInfoEvent.isSuccess = isSuccess;
                    EventBus.getDefault().post(comInfoEvent);
                }
                    break;
                // rename result
                case 1002:
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    int isSuccess = jsonObject.optInt("isSuccess");
                    // Rename succeeded only for isSuccess 1; any other value, including a missing
                    // key read as 0, means failure.
                    RenameDeviceEvent event1 = new RenameDeviceEvent(isSuccess == 1 ? true : false);
                    EventBus.getDefault().post(event1);
                }
                    break;
                // speed limit result
                case 1011:
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    int isSuccess = jsonObject.optInt("isSuccess");
                    EventBus.getDefault().post(new LimitSpeedEvent(isSuccess == 1 ? true : false));
                }
                    break;
                // contact sync result
                case 1016:
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    // Compared as the string "1", so a numeric 1 also matches because optString
                    // converts it; the toast goes through mHandler.
                    boolean isSucess = jsonObject.optString("isSuccess").equals("1") ? true : false;
                    mHandler.obtainMessage(WHAT_SHOW_TOAST,
                            isSucess ? getString(R.string.setting_contact_sync_success)
                                    : getString(R.string.setting_contact_sync_fail)).sendToTarget();
                }
                    break;
                // host settings
                case 2000:
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    HostSettingEvent hostSettingEvent = new HostSettingEvent();
                    // Keys read with optInt or optString fall back to 0 or ""; the keys tested
                    // with has() below leave the event's own defaults when absent.
                    int tripMic = jsonObject.optInt("triprecmic");
                    int autoCall = jsonObject.optInt("autocall");
                    int callTime = jsonObject.optInt("callTime");
                    hostSettingEvent.autocall = autoCall == 1;
                    hostSettingEvent.callTime = callTime;
                    hostSettingEvent.triprecMute = tripMic == 1;
                    hostSettingEvent.deviceName = jsonObject.optString("deviceName");
                    hostSettingEvent.speedWaring = jsonObject.optInt("speedWaring");
                    hostSettingEvent.isSpeedWaring = jsonObject.optInt("isSpeedWaring");
                    hostSettingEvent.timeset = jsonObject.optInt("timeset");
                    hostSettingEvent.light = jsonObject.optInt("light");
                    hostSettingEvent.lightMode = jsonObject.optInt("lightMode");
                    hostSettingEvent.shutterSound = jsonObject.optInt("shutterSound");
                    hostSettingEvent.videoLevel = jsonObject.optInt("videoLevel");
                    hostSettingEvent.photoLevel = jsonObject.optInt("photoLevel");
                    hostSettingEvent.triprecleve = jsonObject.optInt("triprecleve");
                    hostSettingEvent.waterMark = jsonObject.optInt("waterMark");
                    hostSettingEvent.updateDevice = jsonObject.optInt("updateDevice");
                    hostSettingEvent.controlName = jsonObject.optString("controlName");
                    hostSettingEvent.controlVoice = jsonObject.optInt("controlVoice");
                    hostSettingEvent.systemVersion = jsonObject.optString("systemVersion");
                    // Optional keys sent only by some devices; when missing, the event's default
                    // is kept and later saved.
                    if (jsonObject.has("triprecTime")) {
                        hostSettingEvent.triprecTime = jsonObject.optInt("triprecTime");
                    }
                    if(jsonObject.has("musicMode")){
                        hostSettingEvent.musicMode = jsonObject.optInt("musicMode");
                    }

                    if (jsonObject.has("triprecauto")) {
                        hostSettingEvent.triprecAuto = (jsonObject.optInt("triprecauto") ==1);
                    }
                    if (jsonObject.has("model")) {
                        hostSettingEvent.model = jsonObject.optString("model");
                    }
                    if (jsonObject.has("lan")) {
                        hostSettingEvent.lan = jsonObject.optString("lan");
                    }

                    if (jsonObject.has("speedUnit")) {
                        hostSettingEvent.speedUnit = jsonObject.optInt("speedUnit");
                    }
                    if (jsonObject.has("theme")) {
                        hostSettingEvent.theme = jsonObject.optInt("theme");
                    }
                    if (jsonObject.has("isWakeUp")) {
                        hostSettingEvent.isWakeup = jsonObject.optInt("isWakeUp") == 1;
                    }

                    // The morning and evening light groups are read only when their "amAuto" or
                    // "stAuto" key is present.
                    if (jsonObject.has("amAuto")) {
                        int amAuto = jsonObject.optInt("amAuto");
                        int amEable = jsonObject.optInt("amEnable");
                        hostSettingEvent.amAuto = amAuto;
                        hostSettingEvent.amEnable = amEable == 1;
                        hostSettingEvent.amType = jsonObject.optInt("amType");
                        hostSettingEvent.amStart = jsonObject.optString("amStart");
                        hostSettingEvent.amEnd = jsonObject.optString("amEnd");
                    }

                    if (jsonObject.has("stAuto")) {
                        int stAuto = jsonObject.optInt("stAuto");
                        int stEable = jsonObject.optInt("stEnable");
                        hostSettingEvent.stAuto = stAuto;
                        hostSettingEvent.stEnable = stEable == 1 ? true : false;
                        hostSettingEvent.stType = jsonObject.optInt("stType");
                        hostSettingEvent.stStart = jsonObject.optString("stStart");
                        hostSettingEvent.stEnd = jsonObject.optString("stEnd");
                    }

                    // Persists every field and then reposts the event, so listeners read stored
                    // values that already match.
                    saveHostSettings(hostSettingEvent);
                }
                    break;
                // device AP info
                case 2006:
                {
                    JSONObject jsonObject = joRoot.optJSONObject("content");
                    WifiDataEvent wifiDataEvent = new WifiDataEvent();
                    wifiDataEvent.wlanIP = jsonObject.optString("wlanIP");
                    wifiDataEvent.wlanName = jsonObject.optString("wlanName");
                    wifiDataEvent.wlanPassword = jsonObject.optString("wlanPassword");
                    wifiDataEvent.wlanPort = jsonObject.optString("wlanPort");
                    // wlanPort must be a decimal string or parseInt throws before the event is
                    // posted; the AP details reach WifiDataOperate before any UI listener.
                    WifiDataOperate.getInstance(this).setDeviceApInfo(wifiDataEvent.wlanName, wifiDataEvent.wlanPassword, wifiDataEvent.wlanIP, Integer.parseInt(wifiDataEvent.wlanPort));
                    EventBus.getDefault().post(wifiDataEvent);
                }
                    break;

                // album state request
                case 2008:
                    // Replies to the device with whether the phone's access point is open.
                    onAlbumStateCheck();
                    break;

                // device AP closed
                case 2007:
                    // The UI is told first, then the Wi-Fi layer marks the device AP as closed.
                    EventBus.getDefault().post(new WifiCloseEvent(true));
                    WifiDataOperate.getInstance(this).setOnDeviceApClose();
                    break;

                // navigation settings
                case 4005:
                    // Stores navigation mode, voice, car and view settings from the device and
                    // notifies the UI.
                    onNaviSyncSettings(joRoot);
                    break;
            }
        }
    }

    @Subscribe
    public void onCommandEvent(CommandEvent event) {
        String json = JSON.toJSONString(event.command);
        Log.d(TAG, "command json :" + json);
        // Without a link nothing is sent; the caller's callback still gets arg1 = 0 so its state
        // is updated with a failure.
        if(bleCentreManager.isConnected()) {
            bleCentreManager.sendMessage(json, event.callback);
        }else{
            XLog.e(TAG, "设备未连接！");
            // sendToTarget needs a handler target on the message; if it has none, the exception is
            // caught and logged.
            if(event.callback != null){
                try {
                    //callback发送消息更新perference失败，也需要更新调用层
                    event.callback.arg1 = 0;
                    event.callback.sendToTarget();
                }catch (Exception e){
                    XLog.e(TAG, " message callback send fail!");
                }
            }
        }
    }

    /**
     * Maps the short keys of a status reply onto GlassDeviceInfo, saves the Wi-Fi, controller,
     * intercom, model and host-online state, and posts the info plus Wi-Fi, controller and
     * intercom events. content must be present, or the first read throws.
     */
    private void getHostInfo(JSONObject joRoot) {
        GlassDeviceInfo deviceInfo = new GlassDeviceInfo();
        JSONObject content = joRoot.optJSONObject("content");
        deviceInfo.id = content.optString("id");
        deviceInfo.isControlConnect = content.optInt("ctState");
        deviceInfo.isWifiConnect = content.optInt("wifiState");
        deviceInfo.isIntercomConn = content.optInt("tbState");
        deviceInfo.wifiName = content.optString("wifiName");
        deviceInfo.memory = content.optString("mUsed");
        deviceInfo.totalmemory = content.optString("mTotal");
        deviceInfo.name = content.optString("name");
        deviceInfo.phoneName = content.optString("pName");
        deviceInfo.power = content.optString("power");
        deviceInfo.version = content.optString("ver");
        deviceInfo.sysVersion = content.optString("verS");
        deviceInfo.isSDCard = content.optInt("hasSD");
        deviceInfo.modle = content.optString("model");
        deviceInfo.sdMemoryTotal = content.optString("sdTotal");
        deviceInfo.sdMemoryUsed = content.optString("sdUsed");
        deviceInfo.cTotal = content.optString("cTotal");
        deviceInfo.cUsed = content.optString("cUsed");
        deviceInfo.tTotal = content.optString("tTotal");
        deviceInfo.tUsed = content.optString("tUsed");
        String btMac = content.optString("btMac");
        int isBtAudioConn = content.optInt("isHFP");
        deviceInfo.isAudioConnected = (isBtAudioConn == 1) ? true : false; //设备是否连接中，默认未连接
        deviceInfo.btAudioMac = btMac;

        WifiEvent wifiEvent = new WifiEvent();
        wifiEvent.statue = content.optInt("wifiState");

        ComEvent comEvent = new ComEvent();
        comEvent.statue = content.optInt("ctState");

        // A device that sends no "sn" gets one derived from its name: the text after the first
        // "-", lower-cased. "HUD-AB12" becomes "ab12"; a name without "-" gives indexOf -1, so the
        // whole name is used.
        if (content.has("sn")) {
            InfoDataHelper.getInstance(this).saveHostSN(content.optString("sn"));
        } else {
            String deviceName = deviceInfo.name;
            deviceName = deviceName.substring(deviceName.indexOf("-") + 1).toLowerCase();
            InfoDataHelper.getInstance(this).saveHostSN(deviceName);
        }
        IntercomBtConnEvent intercomBtConnEvent = new IntercomBtConnEvent();
        intercomBtConnEvent.isConnected = deviceInfo.isIntercomConn == 1 ? true : false;
        intercomBtConnEvent.deviceName = deviceInfo.phoneName;

        InfoDataHelper.getInstance(this).saveWifiStatue(wifiEvent.statue);
        InfoDataHelper.getInstance(this).saveCTState(comEvent.statue);
        InfoDataHelper.getInstance(this).saveIntercomStatue(deviceInfo.isIntercomConn);
        InfoDataHelper.getInstance(this).saveConnPhoneName(deviceInfo.phoneName);
        InfoDataHelper.getInstance(this).saveHostStatue(true);
        InfoDataHelper.getInstance(this).saveWifiName(content.optString("wifiName"));
        InfoDataHelper.getInstance(this).saveDeviceModel(deviceInfo.modle);
        HostInfoEvent hostInfoEvent = new HostInfoEvent();
        hostInfoEvent.glassDeviceInfo = deviceInfo;
        EventBus.getDefault().post(hostInfoEvent);

        EventBus.getDefault().post(wifiEvent);
        EventBus.getDefault().post(comEvent);
        EventBus.getDefault().post(intercomBtConnEvent);

        //连接非手机设备
        if (isBtAudioConn != 1 && !TextUtils.isEmpty(btMac)) {
            // If the device's Bluetooth audio is not connected and it reports an audio MAC, the
            // phone checks or creates the bond to that address.
            checkBtAudioState(btMac);
        }
    }

    /**
     * Saves a parsed HostSettingEvent field by field, then reposts it so the UI refreshes from
     * stored values.
     */
    private void saveHostSettings(HostSettingEvent event) {
        InfoDataHelper.getInstance(this).saveHostName(event.deviceName);
        InfoDataHelper.getInstance(this).saveDeviceModel(event.model);
        // Both branches store the speed; only the enabled flag differs, so the limit survives
        // while the warning is off.
        if (event.isSpeedWaring == 1) {
            InfoDataHelper.getInstance(this).saveHostIsSpeed(true);
            InfoDataHelper.getInstance(this).saveHostSpeed(event.speedWaring);
        } else {
            InfoDataHelper.getInstance(this).saveHostIsSpeed(false);
            InfoDataHelper.getInstance(this).saveHostSpeed(event.speedWaring);
        }

        InfoDataHelper.getInstance(this).saveHostTime(event.timeset);
        // lightMode 1 means automatic brightness; the manual level is saved in both cases.
        if (event.lightMode == 1) {
            InfoDataHelper.getInstance(this).saveHostInfoDisplayAuto(true);
            InfoDataHelper.getInstance(this).saveHostDisplay(event.light);
        } else {
            InfoDataHelper.getInstance(this).saveHostInfoDisplayAuto(false);
            InfoDataHelper.getInstance(this).saveHostDisplay(event.light);
        }

        InfoDataHelper.getInstance(this).saveHostShutter(event.shutterSound);
        InfoDataHelper.getInstance(this).saveSystemVersion(event.systemVersion);
        InfoDataHelper.getInstance(this).saveHostPictureType(event.photoLevel);
        InfoDataHelper.getInstance(this).saveHostVideoType(event.videoLevel);
        InfoDataHelper.getInstance(this).saveMusicMode(event.musicMode);

        InfoDataHelper.getInstance(this).saveHostTriprecType(event.triprecleve);
        InfoDataHelper.getInstance(this).saveHostTriprecTime(event.triprecTime);

        InfoDataHelper.getInstance(this).saveHostMark(event.waterMark);
        InfoDataHelper.getInstance(this).saveHostIsUpdata(event.updateDevice);
        InfoDataHelper.getInstance(this).saveComName(event.controlName);
        InfoDataHelper.getInstance(this).saveCmdButtonVoice(event.controlVoice);
        InfoDataHelper.getInstance(this).saveHostTriprecMute(event.triprecMute);
        InfoDataHelper.getInstance(this).saveTriprecAutoStart(event.triprecAuto);

        InfoDataHelper.getInstance(this).saveHostAutoCallEnable(event.autocall);

        InfoDataHelper.getInstance(this).saveHostWakeupEnable(event.isWakeup);

        InfoDataHelper.getInstance(this).saveHostSpeedUnit(event.speedUnit);
        InfoDataHelper.getInstance(this).saveHostLanguage(event.lan);
        InfoDataHelper.getInstance(this).saveHostTheme(event.theme);

        // The light schedules are stored as JSON strings made from LightSetting objects.
        LightSetting light01 = new LightSetting();
        light01.enable = event.amEnable;
        light01.autoState = event.amAuto;
        light01.mode = event.amType;
        light01.startTime = event.amStart;
        light01.endTime = event.amEnd;
        InfoDataHelper.getInstance(this).saveHostLightAm(com.alibaba.fastjson.JSONObject.toJSONString(light01));

        LightSetting light02 = new LightSetting();
        light02.enable = event.stEnable;
        light02.autoState = event.stAuto;
        light02.mode = event.stType;
        light02.startTime = event.stStart;
        light02.endTime = event.stEnd;
        InfoDataHelper.getInstance(this).saveHostLightSt(com.alibaba.fastjson.JSONObject.toJSONString(light02));

        // callTime is stored as its index in accepTime, e.g. a value equal to accepTime[2] stores
        // 2; no match stores nothing, and duplicate values leave the last matching index.
        for (int i = 0; i < ChioceSettingFragment.accepTime.length; i++) {
            if (event.callTime == ChioceSettingFragment.accepTime[i]) {
                InfoDataHelper.getInstance(this).saveHostAutoCallTime(i);
            }
        }
        // Reposts the same event after saving, so the UI reads settings that are already stored.
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onDisconnecBleEven(DisconnectBleEvent event) {
        Log.i(TAG, "stopConnectByUser on DisconnectBleEvent");
        InfoDataHelper.getInstance(this).saveBleAddress(null);
        bleCentreManager.stopConnectByUser();
    }

    @Subscribe
    public void onTokenRefreshEvent(TokenRefreshEvent event) {
        if (!TextUtils.isEmpty(event.token)) {
            InfoDataHelper.getInstance(this).saveAppToken(event.token);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (VPushManager.getInstance() != null) {
            VPushManager.getInstance().checkPushService();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLogoutEvent(AutoLogoutEvent event) {
        // Types other than the four listed keep this first hint.
        int hint = R.string.logout_hint01;
        if (event.type == AutoLogoutEvent.TYPE_LOGIN_TIMEOUT) {
            hint = R.string.logout_hint01;
        } else if (event.type == AutoLogoutEvent.TYPE_LOGIN_OTHER) {
            hint = R.string.logout_hint02;
        } else if (event.type == AutoLogoutEvent.TYPE_INFOR_UPDATE) {
            hint = R.string.logout_hint03;
        } else if (event.type == AutoLogoutEvent.TYPE_ACCOUNT_DISABLE) {
            hint = R.string.logout_hint04;
        }

        ToastUtil.showLong(this, hint);
        InfoDataHelper.getInstance(this).saveInfoName(null);
        InfoDataHelper.getInstance(this).saveUserImage(null);
        InfoDataHelper.getInstance(this).saveAppToken(null);
        // With the app ID cleared, checkBleConnect no longer connects automatically until the next
        // login.
        InfoDataHelper.getInstance(this).saveAppID(null);
        TalkbackUtils.saveTalkbackTeam(getBaseContext(), null);

        if (VPushManager.getInstance() != null) {
            VPushManager.getInstance().onUserLogOut();
        }
        //弹出登录页面
        Intent intent = new Intent(getBaseContext(), LoginActivity.class);
        // NEW_TASK is needed to start an activity from the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    /**
     * Null before the first onCreate and after onDestroy.
     */
    public static BleCentreManager getBleCentreManager() {
        return bleCentreManager;
    }

    /**
     * Saves the audio address first, so BtMessageEvent case 7 recognises the device when bonding
     * finishes. A bonded device is only logged as connected or not. An unbonded one starts A2DP
     * bonding, and if that fails to start the user is sent to the Bluetooth settings.
     */
    private void checkBtAudioState(String address) {
        BluetoothDevice device = bleCentreManager.getBondedDevice(address);
        InfoDataHelper.getInstance(this).saveAudioAddress(address);
        if (device != null) {
            //已经存在绑定信息
            try {
                if (BluetoothUtils.isConnect(device)) {
                    XLog.i(TAG, "已绑定，已连接");
                } else {
                    XLog.i(TAG, "已绑定 ，未连接");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //没有绑定信息
            XLog.i(TAG, "没有绑定音频服务 ， 开启音频服务连接绑定");
            boolean isResult = bleCentreManager.bondA2dpBluetoothDevice(address);
            XLog.i(TAG, "bondA2dpBluetoothDevice reuslt = " + isResult);
            if (!isResult) {
                showBluetoothSettings();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onA2dpEvent(A2dpEvent event) {
        int currState = event.currState;
        int perState = event.perviousState;
        if (currState == BluetoothA2dp.STATE_CONNECTED && perState == BluetoothA2dp.STATE_CONNECTING) {
            //连接设备成功
            if (isOnDeviceConnect) {
                XLog.i(TAG, "onA2dpEvent ---- A2dp连接成功");
                isOnDeviceConnect = false;
            }
        } else if (currState == BluetoothA2dp.STATE_DISCONNECTED && perState == BluetoothA2dp.STATE_DISCONNECTING) {
            //断开连接
            if (isOnDeviceCancel) {
                XLog.i(TAG, "A2dp断开成功");
                isOnDeviceCancel = false;
            }
        } else if (currState == BluetoothA2dp.STATE_DISCONNECTED && perState == BluetoothA2dp.STATE_CONNECTING) {
            //连接失败
            if (isOnDeviceConnect) {
                ToastUtil.showShort(getApplication(), R.string.con_audio_connect_fail);
                XLog.i(TAG, "WHAT_CONNECT_BLE ---- A2dp连接失败");
                isOnDeviceConnect = false;
            }
        }
    }

    /**
     * Sends whether the phone's access point is open; an uninitialised or disconnected link is
     * only printed.
     */
    private void onAlbumStateCheck() {
        boolean isOuput = WifiDataOperate.isApOpen();
        try {
            XBluetoothManager.sendAlbumState(isOuput, mHandler.obtainMessage(WHAT_SEND_ALBUM_STATE));
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
    }

    /**
     * content must be present. Missing "mode" or "speech" store 0. "car" and "view" are saved only
     * when present. The mode is turned into a strategy index by StrategyFragment before saving.
     */
    private void onNaviSyncSettings(JSONObject jb) {
        JSONObject joContent = jb.optJSONObject("content");
        int type = joContent.optInt("mode");
        int speed = joContent.optInt("speech");
        if(joContent.has("car")){
            int pos = joContent.optInt("car");
            InfoDataHelper.getInstance(this).saveNaviCarType(pos);
        }

        if(joContent.has("view")){
            int pos = joContent.optInt("view");
            InfoDataHelper.getInstance(this).saveNaviViewMode(pos);
        }

        int navIndex = StrategyFragment.getNaviStrategyIndex(type);
        InfoDataHelper.getInstance(this).saveNaviStrategy(navIndex);
        InfoDataHelper.getInstance(this).saveVoiceType(speed);

        EventBus.getDefault().post(new NaviSettingsEvent());
    }

    @Override
    public void onPushServerStateChange(int currState, int previousState) {
        XLog.i(TAG, "Wss ：："+"onPushServerStateChange  ，"
                +" Current State = "+currState+" , Pervious State = "+previousState );
    }

    @Override
    public void onReceiveMessage(String message) {
        onPushReceiveMessage(message);
    }

    /**
     * Empty messages are logged and dropped, and a parse failure is printed, so a bad push message
     * never reaches decodePushMessage.
     */
    private void onPushReceiveMessage(String message) {
        // receve  msg
        String logMsg = message;
        if(TextUtils.isEmpty(logMsg)){
            XLog.e(TAG, "Wss Receive Data is NULL！");
            return;
        }
        try {
            com.alibaba.fastjson.JSONObject msgObj = JSON.parseObject(logMsg);
            // fastjson's getIntValue gives 0 for a missing "type", which matches no case.
            int type = msgObj.getIntValue("type");
            decodePushMessage(type, msgObj);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Type 1000 is the heartbeat reply and turns off push reconnects; type 4000 carries a
     * notification payload; any other type is ignored.
     */
    private void decodePushMessage(int type, com.alibaba.fastjson.JSONObject msgObj) {
        switch (type) {
            // heartbeat reply
            case 1000:
                // A reply proves the push connection is alive, so the manager stops trying to
                // reconnect.
                VPushManager.setReconnectEnable(false);
                break;

            // push message
            case 4000: {
                XLog.i(TAG, "Receive Push Msg Type = "+ msgObj.getString("message_push_type"));
                if (msgObj.containsKey("message")) {
                    com.alibaba.fastjson.JSONObject contentObj = msgObj.getJSONObject("message");
                    // Posted to mHandler so PushReceiver runs on the main thread whatever thread
                    // delivered the message; without a "message" object nothing is forwarded.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            PushReceiver.onReceive(getBaseContext(), contentObj);
                        }
                    });
                }
                break;
            }
        }
    }
}
