/*
 * Manages the Android Bluetooth central role as a single shared instance. It scans for devices and
 * connects one GATT peripheral at a time. It then resolves a fixed service with its write, notify
 * and read characteristics and exchanges text through a paired message sender and receiver. It
 * also offers A2DP pairing, connection and priority helpers that call hidden profile methods by
 * reflection. A main-looper handler drives every timer: the scan end, the connect timeout,
 * service-discovery retries with growing delays, delayed reconnects and reopening the adapter.
 * Results and state changes go out to listeners as EventBus events, and the overridden setState is
 * the single place where disconnect cleanup and reconnect scheduling happen.
 */
package com.quavitec.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.bean.BlueDevice;
import com.quavitec.bluetooth.ble.LargeDataException;
import com.quavitec.bluetooth.ble.message.IReceiver;
import com.quavitec.bluetooth.ble.message.ISender;
import com.quavitec.bluetooth.ble.message.MessageReceiver02;
import com.quavitec.bluetooth.ble.message.MessageSender;
import com.quavitec.bluetooth.ble.message.MessageStepSender02;
import com.quavitec.bluetooth.event.A2dpEvent;
import com.quavitec.bluetooth.event.BtMessageEvent;
import com.quavitec.bluetooth.event.DeviceScanEvent;
import com.quavitec.bluetooth.event.ReceiveMessageEvent;
import com.quavitec.bluetooth.event.ServiceDiscoveredEvent;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.bluetooth.utils.BluetoothUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as ISender for the chunked sender, which writes through msgSend, and as IReceiver for the
 * notify reassembler, which delivers through msgReveiver, so both message objects call back into
 * this instance.
 */
public class BleCentreManager extends BleBaseManager implements ISender, IReceiver {
    private static String TAG = "BleCentreManager";
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;

    private BluetoothDevice currDevice;
    private BluetoothA2dp a2dp;
    private String a2dpDevAddr = null;
    private BluetoothDevice a2dpcurrDevice = null;
    private String currAddress;

    /**
     * Set when a scan starts and cleared by stopScan, stopLeScan, the discovery-finished broadcast
     * and onScanFailed; both start methods return early while it is true.
     */
    private boolean isScan = false;
    /**
     * Scan length in seconds; it is multiplied by 1000 for the MESSAGE_SCAN_OVER delay, so 12
     * gives a 12000 ms scan.
     */
    private int scan_time = 12;

    private static BleCentreManager mInstance;

    /**
     * Return codes of startLeScan; SCAN_LOCATION_GRANTED is returned when neither location
     * permission is held.
     */
    public static final int SCAN_START_OK = 0;
    public static final int SCAN_BLUETOOTH_OFF = 1;
    public static final int SCAN_LOCATION_UNABLE = 2;
    public static final int SCAN_LOCATION_GRANTED = 3;
    public static final int SCAN_START_FAIL = 4;
    public static final int SCAN_IN_SCANNING = 5;

    /**
     * Handler messages
     */
    private static final int MESSAGE_SCAN_OVER = 0;
    /**
     * Message codes handled by mhandler; each scheduled timer is cancelled with removeMessages on
     * the same code.
     */
    private static final int MESSAGE_CONNECT_TIMEOUT = 1;
    private static final int MESSAGE_DISCOVER_SERVICES = 2;
    private static final int MESSAGE_DISCOVER_TIMEOUT = 3;
    private static final int MESSAGE_RECONNET_DEVICE = 4;
    private static final int MESSAGE_REOPEN_BLUETOOTH = 5;
    /**
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT = 30 * 1000;
    /**
     * Selects the retry delay in getRediscoverDelay; it is incremented each time a scheduled
     * discovery runs and reset to 0 on connect and on a complete discovery.
     */
    private int reDiscoverCount = 1;

    private IntentFilter mFilter;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BluetoothGattService mBluetoothGattService;
    private XBluetoothGattListener mGattListener;

    /**
     * Set in onServicesDiscovered and cleared by setState(STATE_DISCONNECTED); it gates
     * getBluetoothGattService and the callback variant of sendMessage.
     */
    private boolean isDiscoverService = false;
    private String reConnAddress = null; //断开后准备自回复连接的设备地址
    private boolean isReConnect = false; // 标记是否需要恢复连接
    /**
     * True while a reconnect is scheduled or running; it is copied into the disconnect
     * StateChangeEvent and cleared on a successful connect or a connect timeout.
     */
    private boolean isAutoReconnect = false;
    private boolean isStopByUser = false; //手动断开 的 标记
    /**
     * Counts consecutive connect timeouts; it is zeroed on a successful connect and reported with
     * each DISCONNECTED event.
     */
    private int connectFailCount = 0;

    /**
     * Runs on the main looper, so every timer below runs one at a time on that thread.
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SCAN_OVER:
                    stopLeScan();
                    break;
                // A connect attempt that got no state callback within CONNECT_TIMEOUT is handled
                // as a failure: device, service and characteristic references are dropped and the
                // message pair is reset.
                case MESSAGE_CONNECT_TIMEOUT:
                    XLog.e(TAG, "连接超时！");
                    isAutoReconnect = false;
                    currDevice = null;
                    currAddress = null;
                    mBluetoothGattService = null;
                    mWriteCharacteristic = null;
                    messageReceiver.reset();
                    messageSender.close();
                    // The gatt is disconnected and closed here, and the DISCONNECTED state is
                    // published directly below rather than through the listener.
                    try {
                        if (mBluetoothGatt != null) {
                            XLog.e(TAG, "disconnect  《《《《《 连接超时！");
                            mBluetoothGatt.disconnect();
                            mBluetoothGatt.close();

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mBluetoothGatt = null;
                    mGattListener = null;
                    // Incremented before setState so the event carries the new count; a second
                    // timeout in a row reports 2.
                    connectFailCount++;
                    setState(BluetoothProfile.STATE_DISCONNECTED);
                    break;
                case MESSAGE_DISCOVER_SERVICES:
                    // Counted before the attempt, so the first retry after a connect (count 0)
                    // logs count = 1.
                    reDiscoverCount++;
                    XLog.i(TAG, "Rediscover GATT server. count = " + reDiscoverCount);
                    try {
                        BluetoothGatt gatt = (BluetoothGatt) msg.obj;
                        // The 15 s timeout is armed before discoverServices. If
                        // onServicesDiscovered never arrives in that time,
                        // MESSAGE_DISCOVER_TIMEOUT drops the link and reconnects. If the call is
                        // refused at once, the timeout is withdrawn and another attempt is
                        // scheduled with the backoff delay.
                        mhandler.sendEmptyMessageDelayed(MESSAGE_DISCOVER_TIMEOUT, 15 * 1000);
                        boolean isStart = gatt.discoverServices();
                        if (isStart) {
                            XLog.i(TAG, "start Gatt discoverServices ");
                        } else {
                            mhandler.removeMessages(MESSAGE_DISCOVER_TIMEOUT);
                            XLog.e(TAG, "start Gatt discoverServices fail");
                            reDiscoverService(gatt);
                        }
                    } catch (Exception e) {
                        XLog.e(TAG, "Rediscover GATT server Exception");
                    }
                    break;
                case MESSAGE_DISCOVER_TIMEOUT:
                    // stopAndReconnect marks the link for reconnection, so the DISCONNECTED state
                    // that follows schedules MESSAGE_RECONNET_DEVICE.
                    XLog.e(TAG, "Discover GATT server Timeout , reconnect gatt again !");
                    stopAndReconnect();
                    break;
                case MESSAGE_RECONNET_DEVICE:
                    // The address comes from setState's reconnect scheduling; a null or empty
                    // address ends the reconnect without any action.
                    String address = (String) msg.obj;
                    if (!TextUtils.isEmpty(address)) {
                        isAutoReconnect = true;
                        XLog.i(TAG, "MESSAGE_RECONNET_DEVICE, start reconnect devices!");
                        connectDevice(address);
                    } else {
                        XLog.i(TAG, "MESSAGE_RECONNET_DEVICE,  devices address is null !");
                    }
                    break;
                case MESSAGE_REOPEN_BLUETOOTH:
                    // Posted 5 s after the adapter reports off during a reStartBluetooth cycle.
                    openBluetooth();
                    break;
            }
        }
    };

    private MessageReceiver02 messageReceiver;
    private MessageSender messageSender;

    private BluetoothLeScanner bleScanner;
    private ScanCallback mLeScanCallback;
    private boolean isRestartBluetooth = false;

    /**
     * Private so that getInstance is the only way to build one; init registers the broadcast
     * receiver and requests the A2DP proxy straight away.
     */
    private BleCentreManager(Context context) {
        mContext = context;
        init();
    }

    /**
     * 单例模式 实例化
     *
     * @param context
     * @return BleCentreManager 实例
     */
    public static BleCentreManager getInstance(Context context) {
        // Built lazily on the first call with a non-null context, and later calls return that
        // instance whatever context they pass. A first call with null returns null. Only the
        // application context is stored.
        if (mInstance == null && context != null) {
            mInstance = new BleCentreManager(context.getApplicationContext());
        }
        return mInstance;
    }


    /**
     * 初始化相关
     */
    @Override
    public void init() {
        // Base initialisation runs before the adapter and receivers are set up here.
        super.init();
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = manager.getAdapter();
        if (mBluetoothAdapter != null) {
            // A disabled adapter is asked to turn on; the call only starts the change, so the
            // adapter may still be off when init returns.
            if (!mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.enable();
            }
        }

        // One receiver handles classic discovery, bond-state and A2DP connection broadcasts; see
        // mReceiver for how each action is turned into events.
        mFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        mFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
        mFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        mFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF");
        mFilter.addAction("android.bluetooth.BluetoothAdapter.STATE_ON");
        mContext.registerReceiver(mReceiver, mFilter);
        // Both take this instance: the receiver hands finished messages to msgReveiver, and the
        // sender writes chunks through msgSend and moves on when onCharacteristicWrite calls
        // next().
        messageReceiver = new MessageReceiver02(this);
        messageSender = new MessageStepSender02(this);
        // The A2DP proxy arrives later in mProfileServiceListener; until then a2dp is null and the
        // A2DP helpers return false or 0.
        mBluetoothAdapter.getProfileProxy(mContext, mProfileServiceListener, BluetoothProfile.A2DP);
        XLog.i(TAG, "BleCentreManager 初始化 结束");
    }

    @Override
    public void onBluetoothStateChange(boolean isEnable) {
        BtMessageEvent messageEvent = new BtMessageEvent();
        if (isEnable) {
            messageEvent.what = 3;
        } else {
            messageEvent.what = 4;
            if (isRestartBluetooth) {
                mhandler.sendEmptyMessageDelayed(MESSAGE_REOPEN_BLUETOOTH, 5 * 1000);
            }
        }
        EventBus.getDefault().post(messageEvent);
    }


    /**
     * 重启蓝牙
     *
     * @return 是否操作成功
     */
    public boolean reStartBluetooth() {
        // Only acts on an enabled adapter. The flag is set before disable() so that
        // onBluetoothStateChange sees it when the off state arrives; it is cleared again if
        // disable is refused, so no reopen is scheduled.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            isRestartBluetooth = true; //标记为重启蓝牙
            boolean result = mBluetoothAdapter.disable();
            if (!result) {
                isRestartBluetooth = false; //取消标记，直接提示用户操作失败
                XLog.e(TAG, "reStartBluetooth ，关闭蓝牙失败 ！");
            } else {
                XLog.i(TAG, "reStartBluetooth ，关闭蓝牙 成功");
            }
            return result;
        }
        return false;
    }

    /**
     * 打开蓝牙
     */
    private void openBluetooth() {
        // The flag is cleared first so that a later, unrelated disable is not handled as a
        // restart; an enable() that is refused posts what = 5 with a hint string.
        isRestartBluetooth = false;
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled()) {
            boolean result = mBluetoothAdapter.enable();
            if (!result) {
                BtMessageEvent messageEvent = new BtMessageEvent();
                messageEvent.what = 5;
                messageEvent.message = mContext.getString(R.string.bt_open_fail_hint);
                EventBus.getDefault().post(messageEvent);
            }
        }
    }

    public boolean isRestartBluetooth() {
        return isRestartBluetooth;
    }

    /**
     * Acts only while connected and a gatt exists; the result of the reflective refresh is only
     * logged, and exceptions are swallowed.
     */
    public void refreshBluetoothGatt() {
        if (isConnected()) {
            if (mBluetoothGatt != null) {
                try {
                    boolean isSuccess = BluetoothUtils.refreshGatt(BluetoothGatt.class, mBluetoothGatt);
                    XLog.i(TAG, "refreshBluetoothGatt , result =  " + isSuccess);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 检查蓝牙是否开启
     */
    private boolean checkBluetooth() {
        // False for a missing adapter as well as a disabled one; the connect and scan methods stop
        // early on false.
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            XLog.e(TAG, "Bluetooth is not open or can't use!");
            return false;
        } else {
            return true;
        }
    }


    public BluetoothDevice getCurrentDevice() {
        return currDevice;
    }

    /**
     * LE方式扫描蓝牙设备
     */
    public int startLeScan() {
        // Checks run in a fixed order: already scanning, adapter off, location services off, no
        // location permission. Each failure posts what = 5 with its own message and returns its
        // code. On success what = 1 is posted and MESSAGE_SCAN_OVER ends the scan after scan_time
        // seconds.
        if (isScan) {
            return SCAN_IN_SCANNING;
        }
        BtMessageEvent message = new BtMessageEvent();
        if (!checkBluetooth()) {
            message.what = 5;
            message.message = mContext.getString(R.string.bt_scan_open_fail);
            EventBus.getDefault().post(message);
            return SCAN_BLUETOOTH_OFF;
        }
        if (!isLocationEnabled(mContext)) {
            message.what = 5;
            message.message = mContext.getString(R.string.scan_error_no_gps);
            EventBus.getDefault().post(message);
            return SCAN_LOCATION_UNABLE;
        }
        if (noLocationPermission(mContext)) {
            message.what = 5;
            message.message = mContext.getString(R.string.scan_error_no_location_permission);
            EventBus.getDefault().post(message);
            return SCAN_LOCATION_GRANTED;
        }

        if (Build.VERSION.SDK_INT >= 21) {
            XLog.e(TAG, "使用高版本LE扫描方式！");
            // isScan is set before startScan because that call returns nothing; later failures
            // arrive in onScanFailed, which clears the flag.
            isScan = true;
            bleScanner = mBluetoothAdapter.getBluetoothLeScanner();
            mLeScanCallback = getScanCallback();
            // An empty filter list places no filter on the scan, so every advertising device is
            // reported; unnamed ones are dropped in the callback.
            List<ScanFilter> filters = new ArrayList<>();
            ScanSettings.Builder builder = new ScanSettings.Builder();
            // setCallbackType is only called from API 23; the callback forwards results only when
            // their type is CALLBACK_TYPE_ALL_MATCHES.
            if (Build.VERSION.SDK_INT >= 23) {

                builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            }
            bleScanner.startScan(filters, builder.build(), mLeScanCallback);
            XLog.e(TAG, "设备扫描开启成功！");
            mhandler.sendEmptyMessageDelayed(MESSAGE_SCAN_OVER, 1000 * scan_time);
            message.what = 1;
            EventBus.getDefault().post(message);
            return SCAN_START_OK;
        } else {
            // The legacy LE scan reports success at once, so isScan and the scan-over timer are
            // set only when it started.
            boolean startResult = mBluetoothAdapter.startLeScan(mScanCallback);
            if (startResult) {
                isScan = true;
                XLog.e(TAG, "设备扫描开启成功！");
                mhandler.sendEmptyMessageDelayed(MESSAGE_SCAN_OVER, 1000 * scan_time);
                message.what = 1;
                EventBus.getDefault().post(message);
                return SCAN_START_OK;
            } else {
                XLog.e(TAG, "设备扫描开启失败！");
                Toast.makeText(mContext, R.string.bt_scan_fail, Toast.LENGTH_SHORT).show();
                message.what = 5;
                message.message = mContext.getString(R.string.bt_scan_fail_hint);
                EventBus.getDefault().post(message);
                return SCAN_START_FAIL;
            }
        }
    }

    /**
     * From API 28 the LocationManager answers directly; earlier versions read the secure
     * LOCATION_MODE setting, and a missing setting counts as off.
     */
    private boolean isLocationEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return locationManager != null && locationManager.isLocationEnabled(); // 开启状态 返回true
        } else {
            try {
                return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE) != Settings.Secure.LOCATION_MODE_OFF;// 未开启状态返回 false
            } catch (Settings.SettingNotFoundException e) {
                return false;
            }
        }
    }

    /**
     * True only when both coarse and fine location are denied; holding either one is enough for
     * scanning to proceed.
     */
    private boolean noLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 扫描所有蓝牙设备
     */
    public void startScan() {
        // Classic discovery whose results come in as ACTION_FOUND broadcasts; it posts what = 1 on
        // start or what = 5 on failure, and the scan-over timer ends it through stopLeScan.
        if (isScan) {
            return;
        }
        BtMessageEvent message = new BtMessageEvent();
        if (!checkBluetooth()) {
            message.what = 5;
            message.message = mContext.getString(R.string.bt_scan_open_fail);
            EventBus.getDefault().post(message);
            return;
        }
        boolean startResult = mBluetoothAdapter.startDiscovery();
        if (startResult) {
            isScan = true;
            XLog.e(TAG, "设备扫描开启成功！");
            mhandler.sendEmptyMessageDelayed(MESSAGE_SCAN_OVER, 1000 * scan_time);
            message.what = 1;
        } else {
            XLog.e(TAG, "设备扫描开启失败！");
            Toast.makeText(mContext, R.string.bt_scan_fail_hint, Toast.LENGTH_SHORT).show();
            message.what = 5;
            message.message = mContext.getString(R.string.bt_scan_open_fail);
        }
        EventBus.getDefault().post(message);
    }

    private ScanCallback getScanCallback() {
        // Returns null below API 21; startLeScan only calls it on 21 and above.
        return (Build.VERSION.SDK_INT >= 21) ? new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                XLog.i(TAG, "ScanCallback onScanResult callbackType = " + callbackType + " , Scanresult = " + result.toString());
                if (callbackType == ScanSettings.CALLBACK_TYPE_ALL_MATCHES) {
                    BluetoothDevice device = result.getDevice();
                    DeviceScanEvent scanEvent = new DeviceScanEvent();
                    // Devices without a name are not posted, so listeners only see named devices.
                    if (!TextUtils.isEmpty(device.getName())) {
                        scanEvent.name = device.getName();
                        scanEvent.address = device.getAddress();
                        scanEvent.bluetoothDevice = device;
                        EventBus.getDefault().post(scanEvent);
                        XLog.i(TAG, "搜索结果......" + "Name = " + device.getName() + ",   Address = " + device.getAddress());
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                XLog.e(TAG, "ScanCallback onScanFailed error code = " + errorCode);
                // Only the flag is cleared; the pending MESSAGE_SCAN_OVER still fires later, skips
                // stopScan because isScan is false, and posts what = 2.
                isScan = false;
                Toast.makeText(mContext, R.string.bt_scan_fail, Toast.LENGTH_SHORT).show();
            }
        } : null;
    }


    /**
     * 停止设备扫描
     */
    public void stopScan() {
        // Does nothing unless a scan is marked running; it cancels classic discovery only and
        // leaves the scan-over timer queued.
        if (isScan) {
            mBluetoothAdapter.cancelDiscovery();
            isScan = false;
            BtMessageEvent message = new BtMessageEvent();
            message.what = 2;
            EventBus.getDefault().post(message);
        }
    }

    public void stopLeScan() {
        // Ends either kind of scan: it stops an LE scan when one was started with a scanner and
        // callback, then cancels classic discovery if active. It always posts what = 2, even when
        // nothing was running.
        if (Build.VERSION.SDK_INT >= 21) {
            if (isScan && bleScanner != null && mLeScanCallback != null) {
                bleScanner.stopScan(mLeScanCallback);
            }
        } else {
            mBluetoothAdapter.stopLeScan(mScanCallback);
        }
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        isScan = false;
        BtMessageEvent message = new BtMessageEvent();
        message.what = 2;
        EventBus.getDefault().post(message);
    }



    /* device連線 */
    public boolean connectDevice(String address) {

        XLog.i(TAG, "connectDevice(" + address + ") , >>>>>>> Start  ");
        // Returns false only when the adapter is off or getRemoteDevice yields null. Otherwise the
        // connection outcome arrives later through setState events, and the address must be a
        // valid hardware address or getRemoteDevice throws IllegalArgumentException.
        if (!checkBluetooth()) {
            XLog.i(TAG, "connectDevice(String address) , bluetooth is not in use ! ");
            return false;
        }
        if (isScan) {
            // The scan-over timer is removed so it cannot fire stopLeScan again during the
            // connect.
            mhandler.removeMessages(MESSAGE_SCAN_OVER);
            stopLeScan();
        }
        // Connecting again to the current address while connecting or connected is a no-op that
        // reports success.
        if (getCurrentState() != BluetoothProfile.STATE_DISCONNECTED && address != null && address.equals(currAddress)) {
            XLog.i(TAG, "connectDevice(String address) , this device is already connected or connecting !  current State =  " + getCurrentState());
            return true;
        }
        // A link to a different device is disconnected and closed first, so only one gatt is ever
        // held.
        if (getCurrentState() != BluetoothProfile.STATE_DISCONNECTED && address != null && !address.equals(currAddress) && mBluetoothGatt != null) {
            XLog.i(TAG, "connectDevice(String address) , disconnect  on   connectDevice  《《《《《《 断开之前的连接 ");
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
        }
        // The references are dropped on every path that reaches here, so the old listener no
        // longer matches mGattListener.
        mBluetoothGatt = null;
        mGattListener = null;
        //连接设备
        BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
        if (device != null) {
            currAddress = address;
            mGattListener = new XBluetoothGattListener();
            // CONNECTING is published before connectGatt so that listeners see it ahead of any
            // callback from the new gatt.
            setState(BluetoothProfile.STATE_CONNECTING);
            // Each branch uses autoConnect false. From API 23 the LE transport is forced for
            // dual-mode devices, and from API 26 the 1M PHY mask is also passed.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
                mBluetoothGatt = device.connectGatt(mContext, false, mGattListener, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_1M_MASK);
            } else if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
                mBluetoothGatt = device.connectGatt(mContext, false, mGattListener, BluetoothDevice.TRANSPORT_LE);
            } else {
                mBluetoothGatt = device.connectGatt(mContext, false, mGattListener);
            }
            // Cancelled by the first onConnectionStateChange; if none arrives within 30000 ms the
            // handler tears the attempt down and reports DISCONNECTED.
            mhandler.sendEmptyMessageDelayed(MESSAGE_CONNECT_TIMEOUT, CONNECT_TIMEOUT);
            return true;
        }
        return false;
    }

    /**
     * Starts bonding through BluetoothUtils; any exception, such as an invalid address, yields
     * false.
     */
    public boolean bondA2dpBluetoothDevice(String address) {
        try {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            return BluetoothUtils.createBond(BluetoothDevice.class, device);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 连接A2DP ，需要先配对，配对成功之后才能连接蓝牙设备
     *
     * @param bluetoothDeviceAudio 需要连接的蓝牙
     */
    public boolean connectA2dp(BluetoothDevice bluetoothDeviceAudio) {
        // Needs the A2DP proxy and a device. Priority is raised to 1000 before the hidden connect
        // method is called reflectively, and the priority read back afterwards is only logged.
        // Reflection failures return false.
        if (a2dp == null) {
            return false;
        }
        if (bluetoothDeviceAudio == null) {
            return false;
        }
        setPriority(bluetoothDeviceAudio, 1000);
        Boolean returnValue = false;
        try {
            Method setPrio = a2dp.getClass().getMethod("connect", BluetoothDevice.class);
            returnValue = (Boolean) setPrio.invoke(a2dp, bluetoothDeviceAudio);
            int priorit = getPriority(bluetoothDeviceAudio);
            XLog.i(TAG, "A2dp 优先级 : " + priorit);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * 获得优先级别
     */
    public int getPriority(BluetoothDevice device) {
        // Returns 0 both when the proxy is missing and when the hidden getPriority call fails.
        if (a2dp == null) {
            return 0;
        }
        int priority = 0;
        try {
            Method method = BluetoothA2dp.class.getMethod("getPriority", BluetoothDevice.class);
            priority = (Integer) method.invoke(a2dp, device);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return priority;
    }

    /**
     * 设置优先级别
     */
    public void setPriority(BluetoothDevice device, int priority) {
        // Silently does nothing without the proxy; reflection failures are only printed.
        if (a2dp == null) {
            return;
        }
        try {
            Method setPriority = BluetoothA2dp.class.getMethod("setPriority", BluetoothDevice.class, int.class);
            setPriority.invoke(a2dp, device, priority);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否连接A2DP
     */
    public boolean isA2dpConnected(BluetoothDevice device) {
        // True only for STATE_CONNECTED; connecting or disconnecting count as not connected.
        if (a2dp == null) {
            return false;
        }
        int connectionState = a2dp.getConnectionState(device);
        XLog.i(TAG, "isA2dpConnected , A2dp 连接状态 :" + connectionState);
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    public int getA2dpConnectState(BluetoothDevice device) {
        // Returns 0, the value of STATE_DISCONNECTED, when the proxy is missing.
        if (a2dp == null) {
            return 0;
        }
        int connectionState = a2dp.getConnectionState(device);
        XLog.i(TAG, "getA2dpConnectState ,A2dp 连接状态 :" + connectionState);
        return connectionState;
    }

    public BluetoothDevice getBondedDevice(String address) {
        // Linear search over the bonded set by exact address match; it returns null for an empty
        // address or an unbonded device.
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        BluetoothDevice bleDevice = null;
        //遍历配对设备列表
        Set<BluetoothDevice> bondedDevices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice device : bondedDevices) {
            if (device.getAddress().equals(address)) {
                bleDevice = device;
                break;
            }
        }
        return bleDevice;
    }

    public boolean disconnectA2dp(BluetoothDevice device) {
        // Priority is set to -1 before the hidden disconnect call. With no proxy the reflective
        // invoke throws, which is caught, so false is returned.
        if (device == null) {
            XLog.i(TAG, "设备地址为空");
            return false;
        }
        if (a2dp == null) {
            XLog.i(TAG, "a2dp服务为空");
        }
        setPriority(device, -1);
        //断开A2dp连接
        try {
            Method setPrio = BluetoothA2dp.class.getMethod("disconnect", BluetoothDevice.class);
            return (Boolean) setPrio.invoke(a2dp, device);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return false;
    }

    public boolean stopConnectByUser() {
        // The user flag makes the next DISCONNECTED event report isDisconnectbyUser and cancels
        // any pending reconnect request. When nothing was connected, DISCONNECTED is published
        // directly so listeners still get an event, and setState then clears the flag.
        XLog.i(TAG, "stopConnectByUser");
        isStopByUser = true;
        isReConnect = false;
        boolean isSuccess = stopConnect();
        if (!isSuccess) {
            setState(BluetoothProfile.STATE_DISCONNECTED);
        }
        return isSuccess;
    }

    public void setAutoReconnect(boolean isOpen) {
        // Only takes effect while connected, because it captures currAddress as the reconnect
        // target.
        if (isConnected()) {
            XLog.i(TAG, "setAutoReconnect ， isOpen = " + isOpen);
            isReConnect = isOpen;
            reConnAddress = currAddress;
        }
    }

    /**
     * 断开BLE的连接
     */
    public boolean stopConnect() {
        // Only asks the gatt to disconnect; the DISCONNECTED state comes later from
        // onConnectionStateChange. It returns true whenever the state is not DISCONNECTED, even
        // without a gatt.
        if (getCurrentState() != BluetoothProfile.STATE_DISCONNECTED) {
            if (mBluetoothGatt != null) {
                XLog.i(TAG, "stopConnect  《《《《 断开BLE连接");
                try {
                    mBluetoothGatt.disconnect();
                } catch (Exception e) {

                }
            }
            return true;
        }
        return false;
    }

    public void stopAndReconnect() {
        // The target is captured before the disconnect request, because the disconnect callback
        // clears currAddress.
        isReConnect = true;
        reConnAddress = currAddress;
        stopConnect();
    }

    /**
     * 获取BLE的服务
     */
    private BluetoothGattService getBluetoothGattService() {
        // Lazily resolves the service and characteristics from an already discovered gatt, the
        // same way onServicesDiscovered does but without retries or an event; before discovery it
        // returns null.
        if (mBluetoothGatt == null) {
            return null;
        }
        if (!isDiscoverService) {
            XLog.e(TAG, "getBluetoothGattService , service is not discover !");
            return null;
        }
        if (mBluetoothGattService == null) {
            mBluetoothGattService = mBluetoothGatt.getService(BluetoothUtils.SERVICE_UUID);
            if (mBluetoothGattService != null) {
                mWriteCharacteristic = mBluetoothGattService.getCharacteristic(BluetoothUtils.WRITE_UUID);
                if (mWriteCharacteristic == null) {
                    XLog.e(TAG, "mWriteCharacteristic not found !");
                } else {
                    mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                }
                BluetoothGattCharacteristic notifyCharacteristic = mBluetoothGattService.getCharacteristic(BluetoothUtils.NOTIFY_UUID);
                if (notifyCharacteristic == null) {
                    XLog.e(TAG, "notifyCharacteristic not found !");
                } else {
                    messageReceiver.reset();
                    openNotify(mBluetoothGatt, notifyCharacteristic);
                }
            } else {
                XLog.e(TAG, "BluetoothGattService not found !");
            }
        }
        return mBluetoothGattService;
    }

    public boolean readDeviceCurrentValue() {
        // The service is resolved first if needed. The read only starts here; its value arrives in
        // onCharacteristicRead and is posted as what = 6.
        if (mBluetoothGattService == null) {
            getBluetoothGattService();
        }
        if (mBluetoothGattService == null || !isConnected()) {
            XLog.e(TAG, "readDeviceCurrentValue fail , gatt service is null or device not connect!");
            return false;
        }
        BluetoothGattCharacteristic readCharacteristic = mBluetoothGattService.getCharacteristic(BluetoothUtils.READ_UUID);
        if (readCharacteristic != null && mBluetoothGatt.readCharacteristic(readCharacteristic)) {
            XLog.i(TAG, "读取当前设备状态请求成功");
            return true;
        } else {
            XLog.e(TAG, "读取当前设备状态请求失败");
            return false;
        }
    }

    /**
     * 向BLE发送功能数据
     *
     * @param message 需要发送的正文
     */
    @Override
    public boolean sendMessage(String message) {
        // Checks only the connection state, not service discovery. A LargeDataException from the
        // sender returns false, and a missing write characteristic shows up later as a failed
        // msgSend.
        if (isConnected()) {
            try {
                messageSender.send(message);
            } catch (LargeDataException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            if (!isDiscoverService) {
                XLog.e(TAG, "服务未初始化完成！");
            } else {
                XLog.e(TAG, "设备未连接！");
            }
            return false;
        }
    }

    /**
     * 向BLE发送功能数据
     *
     * @param message 需要发送的正文
     */
    public boolean sendMessage(String message, Message msg) {
        // Requires both a connection and discovered services. When it cannot queue the text, the
        // callback Message is sent with arg1 = 0 so the caller's handler still hears about the
        // failure.
        if (isConnected() && isDiscoverService) {
            try {
                messageSender.send(message, msg);
            } catch (LargeDataException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            if (!isDiscoverService) {
                XLog.e(TAG, "服务未初始化完成！");
                if (msg != null) {
                    try {
                        msg.arg1 = 0; //设置发生失败
                        msg.sendToTarget();
                    } catch (Exception e) {
                        XLog.e(TAG, " message callback send fail!");
                    }
                }
            } else {
                XLog.e(TAG, "设备未连接！");
                if (msg != null) {
                    try {
                        msg.arg1 = 0; //设置发生失败
                        msg.sendToTarget();
                    } catch (Exception e) {
                        XLog.e(TAG, " message callback send fail!");
                    }
                }
            }
            return false;
        }
    }

    /**
     * --------------------------------------蓝牙的配对连接相关----------------------------------------
     */
    //A2DP服务监听器
    private BluetoothProfile.ServiceListener mProfileServiceListener = new BluetoothProfile.ServiceListener() {

        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET) {

            } else if (profile == BluetoothProfile.A2DP) {
                try {
                    a2dp = (BluetoothA2dp) proxy;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
        }
    };

    private List<BlueDevice> getBleBondInfo() {
        // Falls back to the default adapter when none was obtained, then copies name, address and
        // device of each bonded device into a new list.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        List<BlueDevice> bondedDevices = new ArrayList<>();
        //遍历配对设备列表
        Set<BluetoothDevice> bondedDevicesSet = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bondDevice : bondedDevicesSet) {
            BlueDevice blueDevice = new BlueDevice();
            blueDevice.name = bondDevice.getName();
            blueDevice.address = bondDevice.getAddress();
            blueDevice.bluetoothDevice = bondDevice;
            bondedDevices.add(blueDevice);
        }
        return bondedDevices;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast builds at most one event: discovery finished clears isScan and posts
            // what = 2; found devices with a name become DeviceScanEvents that include the bond
            // state; bond changes and A2DP changes are forwarded as shown below.
            String action = intent.getAction();
            BluetoothDevice device;
            BtMessageEvent message = new BtMessageEvent();

            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                XLog.i(TAG, "ACTION_DISCOVERY_STARTED......");

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                XLog.i(TAG, "ACTION_DISCOVERY_FINISHED......");
                isScan = false;
                BtMessageEvent messageEvent = new BtMessageEvent();
                messageEvent.what = 2;
                EventBus.getDefault().post(messageEvent);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                DeviceScanEvent scanEvent = new DeviceScanEvent();
                if (!TextUtils.isEmpty(device.getName())) {
                    scanEvent.name = device.getName();
                    scanEvent.address = device.getAddress();
                    scanEvent.bondState = device.getBondState();
                    scanEvent.bluetoothDevice = device;
                    EventBus.getDefault().post(scanEvent);
                    XLog.i(TAG, "搜索结果......" + device.getName() + device.getAddress());
                }
            } else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE);
                int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_NONE);
                XLog.i(TAG, "ACTION_BOND_STATE_CHANGED ...bondState = " + bondState + ", previousState = " + previousBondState + " Device: " + device.getAddress());
                message.obj = device;
                // The switch reads the device's current bond state rather than the intent extra.
                // BOND_NONE still posts the event, with what and message left unset.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        XLog.i(TAG, "取消配对");
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        XLog.i(TAG, "正在配对......");
                        message.what = 9;
                        message.message = mContext.getString(R.string.bt_pairing);
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        XLog.i(TAG, "完成配对......");
                        message.what = 7;
                        message.message = mContext.getString(R.string.bt_pair_finish);
                        break;
                }
                EventBus.getDefault().post(message);
            } else if (action.equals(BluetoothAdapter.STATE_OFF)) {
            } else if (action.equals(BluetoothAdapter.STATE_ON)) {
                message.what = 4;

            } else if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // A missing state extra defaults to 0, so the A2dpEvent then carries 0 for that
                // state.
                int currState = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0);
                int previousState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE, 0);
                XLog.i(TAG, "BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED ...curr State  = " + currState + ", previous State = " + previousState + " Device: " + device.getAddress());
                A2dpEvent event = new A2dpEvent();
                event.currState = currState;
                event.perviousState = previousState;
                EventBus.getDefault().post(event);
            }
        }
    };

    private BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Legacy LE results are filtered the same way as the newer callback: only devices with
            // a name are posted.
            if (device != null) {
                XLog.i(TAG, "leScan device ,address = " + device.getAddress() + "  name = " + device.getName());
                DeviceScanEvent scanEvent = new DeviceScanEvent();
                if (!TextUtils.isEmpty(device.getName())) {
                    scanEvent.name = device.getName();
                    scanEvent.address = device.getAddress();
                    scanEvent.bluetoothDevice = device;
                    EventBus.getDefault().post(scanEvent);
                    XLog.i(TAG, "搜索结果......" + "Name = " + device.getName() + ",   Address = " + device.getAddress());
                }
            }
        }
    };

    @Override
    public void setState(int state) {
        // The old state is read before the base class stores the new one, so the event can report
        // the transition.
        int oldState = getCurrentState();
        super.setState(state);
        StateChangeEvent stateChangeEvent = new StateChangeEvent();
        if (currDevice != null) {
            stateChangeEvent.deviceName = currDevice.getName();
            stateChangeEvent.deviceAddress = currDevice.getAddress();
        }
        stateChangeEvent.oldState = oldState;
        stateChangeEvent.newState = state;
        stateChangeEvent.isConnected = state == BluetoothProfile.STATE_CONNECTED;
        stateChangeEvent.isDisconnectbyUser = isStopByUser;
        // On disconnect, the message pair is reset and pending discovery work is cancelled, so a
        // retry or timeout queued for the old gatt cannot act on a later connection.
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            messageReceiver.reset();
            messageSender.close();
            isDiscoverService = false;
            mhandler.removeMessages(MESSAGE_DISCOVER_TIMEOUT);
            mhandler.removeMessages(MESSAGE_DISCOVER_SERVICES);
            // 需要恢复连接时，延时重连上次的设备
            if (isReConnect) {
                isReConnect = false;
                isAutoReconnect = true;
                Message msg = mhandler.obtainMessage(MESSAGE_RECONNET_DEVICE, reConnAddress);
                mhandler.sendMessageDelayed(msg, 2 * 1000);
                XLog.i(TAG, "两秒后开启自动重连");
                reConnAddress = null;
            } else {
                XLog.i(TAG, "不用开启自动重连");
                isAutoReconnect = false;
            }
            stateChangeEvent.isAutoReConnect = isAutoReconnect;
            stateChangeEvent.connectFailCount = connectFailCount;
            stateChangeEvent.isRestartBluetooth = isRestartBluetooth;
            if (isStopByUser) {
                //复原手动断开标记
                isStopByUser = false;
                XLog.i(TAG, "roll back isStop by user tag");
            }
        }
        // The log tells a dropped link apart from a failed attempt by the old state; the event is
        // posted for every transition either way.
        if (oldState == BluetoothProfile.STATE_CONNECTED && state == BluetoothProfile.STATE_DISCONNECTED) {
            XLog.e(TAG, "连接断开！");
        } else if (oldState == BluetoothProfile.STATE_CONNECTING && state == BluetoothProfile.STATE_DISCONNECTED) {
            XLog.e(TAG, "连接失败！");
        }
        EventBus.getDefault().post(stateChangeEvent);
    }

    /**
     * 实现IReceiver接口--接收消息  start
     */
    @Override
    public void msgReveiver(String msg) {
        // Called through IReceiver by the message receiver with each reassembled message, which is
        // posted as a ReceiveMessageEvent.
        XLog.v(TAG, "Receive Message :" + msg);
        ReceiveMessageEvent receiveMessageEvent = new ReceiveMessageEvent();
        receiveMessageEvent.data = msg;
        EventBus.getDefault().post(receiveMessageEvent);
    }

    /**
     * --------------------------------------向BLE发送数据----------------------------------------
     *
     * @param data -----需要发送的数据
     * @return ----发送结果
     */

    @Override
    public boolean msgSend(byte[] data) {
        // Puts one chunk into the write characteristic and returns writeCharacteristic's result.
        // It is false when the characteristic is missing, setValue fails or the stack refuses the
        // write, and the next chunk is started from onCharacteristicWrite.
        XLog.t(TAG, "Send Data ,msgSend byte[] ,length = " + data.length);
        if (mWriteCharacteristic != null) {
            boolean isSetValueSuccess = mWriteCharacteristic.setValue(data);
            if (isSetValueSuccess) {
                return mBluetoothGatt.writeCharacteristic(mWriteCharacteristic);
            }
        } else {
            XLog.e(TAG, "Send Data ,msgSend byte[] ,mWriteCharacteristic is null ");
            return false;
        }
        return false;
    }

    /**
     * A new instance is made for each connect attempt, and it updates the shared fields of the
     * manager directly.
     */
    class XBluetoothGattListener extends BluetoothGattCallback {
        /**
         * 连接状态变化回调
         */
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            String msgInfo = "status == " + status + "   newState == " + newState;
            XLog.i(TAG, msgInfo);
            // Any state callback, success or failure, cancels the pending connect timeout.
            mhandler.removeMessages(MESSAGE_CONNECT_TIMEOUT);
            // For status 133 a gatt cache refresh is tried first; refreshBluetoothGatt only acts
            // while the manager already reports connected.
            if (status == 133) {
                refreshBluetoothGatt();
            }

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                XLog.i(TAG, "Connected to GATT server.");
                //获取到连接的设备
                currDevice = gatt.getDevice();
                isAutoReconnect = false;
                connectFailCount = 0;
                reDiscoverCount = 0;
                //连接成功,开启服务发现
                if (isDiscoverService) {
                    XLog.i(TAG, "服务列表已经获取成功，无需再次获取!");
                } else {
                    reDiscoverService(gatt);
                }
                setState(BluetoothProfile.STATE_CONNECTED);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                //断开连接
                gatt.close();
                currDevice = null;
                currAddress = null;
                mBluetoothGattService = null;
                mWriteCharacteristic = null;
                setState(BluetoothProfile.STATE_DISCONNECTED);
                mBluetoothGatt = null;
                mGattListener = null;

            }
        }

        /**
         * 发现服务回调
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // isDiscoverService is set whatever the status, and the discovery timeout is
            // cancelled. A missing service or characteristic schedules another attempt, and an
            // event is posted after each attempt with isDiscoverComplete true only when both
            // characteristics were found.
            XLog.i(TAG, "onServicesDiscovered states = " + status);
            isDiscoverService = true;
            mhandler.removeMessages(MESSAGE_DISCOVER_TIMEOUT);
            mBluetoothGattService = gatt.getService(BluetoothUtils.SERVICE_UUID);
            ServiceDiscoveredEvent event = new ServiceDiscoveredEvent();
            if (mBluetoothGattService != null) {
                mWriteCharacteristic = mBluetoothGattService.getCharacteristic(BluetoothUtils.WRITE_UUID);
                if (mWriteCharacteristic == null) {
                    XLog.e(TAG, "mWriteCharacteristic not found !");
                } else {
                    mWriteCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                }
                BluetoothGattCharacteristic notifyCharacteristic = mBluetoothGattService.getCharacteristic(BluetoothUtils.NOTIFY_UUID);
                if (notifyCharacteristic == null) {
                    XLog.e(TAG, "notifyCharacteristic not found !");
                } else {
                    // The receiver is cleared before notifications are enabled, so chunks from an
                    // earlier link cannot mix with new ones.
                    messageReceiver.reset();
                    openNotify(gatt, notifyCharacteristic);
                }
                // Notifications may already be enabled even when only the write characteristic is
                // missing, and the rediscovery still runs.
                if (mWriteCharacteristic == null || notifyCharacteristic == null) {
                    //某一服务没有发现
                    reDiscoverService(gatt);
                } else {
                    reDiscoverCount = 0;
                    event.isDiscoverComplete = true;
                }

            } else {
                XLog.e(TAG, "BluetoothGattService not found !");
                event.isDiscoverComplete = false;
                reDiscoverService(gatt);
            }
            EventBus.getDefault().post(event);
        }

        /**
         * Notify回调接口
         */
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            XLog.v(TAG, "onCharacteristicChanged , receive notify data");
            // Only the notify characteristic feeds the receiver, which rebuilds whole messages
            // from the byte chunks.
            if (BluetoothUtils.NOTIFY_UUID.equals(characteristic.getUuid())) {
                //数据接收
                byte[] bytes = characteristic.getValue();
                if (bytes != null) {
                    messageReceiver.onReceiver(bytes);
                }
            }
        }

        /**
         * Read 回调接口
         *
         * @param status         是否读取成功
         */

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Only a successful read of the read characteristic is posted, as what = 6 carrying
            // the raw bytes; other reads and failures are only logged.
            UUID orgUuid = characteristic.getUuid();
            XLog.i(TAG, " UUID is ：" + orgUuid);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                XLog.v(TAG, "onCharacteristicRead , data read success");
                if (BluetoothUtils.READ_UUID.equals(characteristic.getUuid())) {
                    byte[] bytes = characteristic.getValue();
                    BtMessageEvent event = new BtMessageEvent();
                    event.what = 6;
                    event.setObj(bytes);
                    EventBus.getDefault().post(event);
                    // The first byte is logged only when the read returned data.
                    if (bytes != null && bytes.length > 0) {
                        XLog.i("onCharacteristicRead", "data[0] size :" + bytes[0]);
                    }
                } else {
                    XLog.i("onCharacteristicRead", "data[0] size :0");
                }
            } else {
                XLog.e(TAG, "onCharacteristicRead , data read fail");
            }

        }

        /**
         * Write 回调接口
         */

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // next() runs before the status is checked, so the sender moves on after failed writes
            // as well.
            messageSender.next();
            if (status == BluetoothGatt.GATT_SUCCESS) {
                XLog.v(TAG, "onCharacteristicWrite , data write success");
            } else {
                XLog.e(TAG, "onCharacteristicWrite , data write fail");
            }
        }

        /**
         * 当Descriptor回调接口
         */

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // The descriptor result is only logged; no event or retry depends on it.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                XLog.v(TAG, "onDescriptorWrite , data write success");
            } else {
                XLog.e(TAG, "onDescriptorWrite , data write fail");
            }
            XLog.v(TAG, "onDescriptorWrite , Descriptor value = " + descriptor.getValue());
        }
    }

    /**
     * Turns on local notification delivery first and then writes the enable value to the notify
     * descriptor. It returns the descriptor write result when that descriptor exists, or otherwise
     * the local setting result; the write completes in onDescriptorWrite.
     */
    private boolean openNotify(BluetoothGatt gatt, BluetoothGattCharacteristic mnotifyCharacteristic) {
        if (mnotifyCharacteristic == null) {
            XLog.i(TAG, "setCharacteristicNotification, Characteristic not found!");
            return false;
        }
        int charaProp = mnotifyCharacteristic.getProperties();
        XLog.i(TAG, "NotificationCharacteristic, Characteristic properties is " + charaProp);
        //request Notification
        boolean isEnable = gatt.setCharacteristicNotification(mnotifyCharacteristic, true);
        XLog.i(TAG, "NotificationCharacteristic, setCharacteristicNotification result =  " + (!isEnable ? "Fail" : "Success"));
        BluetoothGattDescriptor descriptor = mnotifyCharacteristic.getDescriptor(BluetoothUtils.NOTIFY_DESCRIPTORS_UUID);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            isEnable = gatt.writeDescriptor(descriptor);
            XLog.i(TAG, "NotificationCharacteristic, writeDescriptor result =  " + (!isEnable ? "Fail" : "Success"));

        }
        return isEnable;
    }

    private void reDiscoverService(BluetoothGatt mBluetoothGatt) {
        // Any queued attempt is removed first, so at most one discovery is pending; the gatt
        // travels in message.obj to the handler.
        mhandler.removeMessages(MESSAGE_DISCOVER_SERVICES);
        Message message = mhandler.obtainMessage(MESSAGE_DISCOVER_SERVICES);
        message.obj = mBluetoothGatt;
        int delay = getRediscoverDelay();
        XLog.i(TAG, "getRediscoverDelay() , delay Time = " + delay);
        mhandler.sendMessageDelayed(message, delay);

    }

    /**
     * Delay by attempt count: 0 to 2 gives 2000 ms, 3 to 9 gives 10000 ms, and 10 or more gives
     * 30000 ms; for example a count of 5 waits 10000 ms.
     */
    private int getRediscoverDelay() {
        if (reDiscoverCount < 3) {
            //前3次，每次两秒
            return 2 * 1000;
        } else if (reDiscoverCount < 10) {
            //3~10次，每次10秒
            return 10 * 1000;
        } else {
            //之后，30秒
            return 30 * 1000;
        }
    }

    /**
     * Invokes the gatt's no-argument refresh method by reflection; any failure to find or call it
     * returns false.
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt) {
        try {
            Method localMethod = gatt.getClass().getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                return ((Boolean) localMethod.invoke(gatt, new Object[0])).booleanValue();
            }
        } catch (Exception localException) {
        }
        return false;
    }
}
