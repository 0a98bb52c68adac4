/*
 * Shows either a scan list of nearby supported BLE devices or, when a host is already recorded,
 * that host's status panel, and moves between them as the link changes. initData picks the mode.
 * Scan results come in as DeviceScanEvent, are filtered and stored in setDevices, and a tap posts
 * WHAT_CONNECT_BLE to mHandler. Once ServiceDiscoveredEvent reports that discovery is complete,
 * WHAT_GET_HOSTINFO runs sendHostInfo. A HostInfoEvent then fills the panel, and a 20-second
 * timeout closes the page if no info came. The EventBus subscribers run on MAIN and mHandler uses
 * the main looper, so the flags, the list and the views are only touched on the UI thread.
 */
package com.quavitec.motohud.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ARToolUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.BleCentreManager;
import com.quavitec.bluetooth.bean.BlueDevice;
import com.quavitec.bluetooth.event.BtMessageEvent;
import com.quavitec.bluetooth.event.DeviceScanEvent;
import com.quavitec.bluetooth.event.ServiceDiscoveredEvent;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.BlueAdapter;
import com.quavitec.motohud.bean.GlassDeviceInfo;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.event.BleDataErrorEvent;
import com.quavitec.motohud.event.HostInfoEvent;
import com.quavitec.motohud.event.RemoveBondEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.utils.UpdateVercodeUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener for the search and disconnect buttons and as the inner-item
 * listener handed to BlueAdapter in initData.
 */
public class HostFragment extends BaseFragment implements View.OnClickListener,BlueAdapter.InnerItemOnclickListener {

    private static String TAG = "HostFragment";

    private static final int ENABLE_BLUE = 100;
    /**
     * Backs blueAdapter: the device whose address matches the stored BLE address goes to index 0,
     * and the others are appended in arrival order. Duplicates are rejected through contains, so
     * they depend on BlueDevice's equals.
     */
    private List<BlueDevice> setDevices = new ArrayList<BlueDevice>();

    /**
     * Message codes for mHandler. WHAT_GET_HOSTINFO_CALLBACK and WHAT_DISCONNECT_CALLBACK are
     * passed to XBluetoothManager as reply messages, and the Bluetooth layer fills their arg1.
     */
    private static final int WHAT_CONNECT_BLE = 1;
    private static final int WHAT_HOSTINFO_GETED = 2;
    private static final int WHAT_STOP_CONNECT = 3;
    private static final int WHAT_DISCONNECT_CALLBACK = 4;
    private static final int WHAT_GET_HOSTINFO = 10;
    private static final int WHAT_HOSTONFO_TIMEOUT = 11;

    private static final int WHAT_GET_HOSTINFO_CALLBACK = 0;

    /**
     * Set in onDestroy and read by the timeout branch, so finish is not called on an activity this
     * fragment has already left.
     */
    private boolean isDestory;

    /**
     * isReceiverData becomes true on the first HostInfoEvent and is not cleared in this class, so
     * any later timeout does nothing.
     */
    private boolean isGetData;
    private boolean isVisible;
    private boolean isReceiverData;

    /**
     * True when the tapped device's address differs from the stored BLE address; the info branch
     * then passes the reported name to changeBleName.
     */
    private boolean isChangeName;

    //要连接的设备地址
    private String connectDeviceAddr;

    /**
     * Filled on an item tap, or from bleCentreManager on STATE_CONNECTED if still null.
     */
    private BluetoothDevice currentBluetoothDevice;

    private BleCentreManager bleCentreManager;

    /**
     * A single progress dialog shared by showDialog and dismisDialog, so overlapping steps update
     * one dialog instead of stacking new ones.
     */
    private ProgressDialog waitingDialog;

    /**
     * Bound to the main looper so reply messages from XBluetoothManager and delayed requests can
     * touch views directly; onDestroy removes every pending message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case WHAT_GET_HOSTINFO:
                    //请求设备信息
                    sendHostInfo();
                    break;
                case WHAT_GET_HOSTINFO_CALLBACK:  //请求设备信息回调
                    // arg1 of 1 means the request went out. On failure the pending timeout is
                    // removed, so the page is not closed twenty seconds later on top of the error
                    // toast.
                    if (msg.arg1 == 1) {
                        XLog.i(TAG, "设备状态信息BLE请求成功！");
                    } else {
                        XLog.e(TAG, "设备状态信息BLE请求失败！");
                        mHandler.removeMessages(WHAT_HOSTONFO_TIMEOUT);
                        dismisDialog();
                        ToastUtil.showLong(getActivity(), R.string.con_get_devinfo_fail);
                    }
                    break;

                // Reply to setDisConnectHost. A RemoveBondEvent is posted only if the stored audio
                // address still has a bonded device. Clearing the saved BLE address stops later
                // scans from marking any device as bonded.
                case WHAT_DISCONNECT_CALLBACK:
                    String address = InfoDataHelper.getInstance(getActivity()).getAudioAddress();
                    if(bleCentreManager.getBondedDevice(address) != null){
                        XLog.i(TAG, "绑定设备信息完整");
                        EventBus.getDefault().post(new RemoveBondEvent(address));
                    }else {
                        XLog.i(TAG, "音频蓝牙未绑定，不用解除绑定");
                    }
                    //把能连接的设备地址去除
                    InfoDataHelper.getInstance(HostFragment.this.getContext()).saveBleAddress(null);
                    bleCentreManager.stopConnectByUser();

                    break;
                case WHAT_HOSTINFO_GETED:

                    // Swaps the scan list, header and search footer for the title and info panel
                    // before filling the fields.
                    dismisDialog();
                    GlassDeviceInfo info = (GlassDeviceInfo) msg.obj;
                    mListHeader.setVisibility(View.GONE);
                    mListView.setVisibility(View.GONE);
                    mButtonSearch.setVisibility(View.GONE);
                    mRelativeLayout.setVisibility(View.VISIBLE);
                    mViewInfo.setVisibility(View.VISIBLE);
                    String mName = info.name;
                    String mVersion = info.version;
                    String sysVersion = info.sysVersion;
                    String mPower = info.power;
                    String cardCapacity = info.memory;
                    String sdSpace = info.sdMemoryTotal;
                    String sdSelfSpace = info.sdMemoryUsed;
                    int isSdCard = info.isSDCard;
                    //设置主机型号
                    mTextViewHostType.setText(info.modle);
                    // Only an isSDCard value of 1 shows the SD card details; any other value shows
                    // the "not found" text.
                    if (isSdCard == 1){
                        mRelativeLayoutSd.setVisibility(View.VISIBLE);
                        mSdDetailView.setVisibility(View.VISIBLE);
                        mTextViewSd.setVisibility(View.GONE);

                        String sdMemory_total = info.sdMemoryTotal;

                        // Both strings must be numeric, or BigDecimal throws
                        // NumberFormatException. After rounding half up to two places, "3.456"
                        // shows as 3.46 and "10" as 10.00.
                        BigDecimal bigDecimal = new BigDecimal(sdSelfSpace);
                        BigDecimal decimal1 = new BigDecimal(sdMemory_total);

                        //格式化数据为小数点后两位
                        BigDecimal decimal = bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP);
                        BigDecimal decimal_total = decimal1.setScale(2,BigDecimal.ROUND_HALF_UP);
                        //已经格式化
                        mTextViewSdNum.setText(String.format(getString(R.string.con_memory_state_format),decimal,decimal_total));

                        // The used-to-total ratio is only logged; the check for a value above zero
                        // keeps div from dividing by zero.
                        double sdSpace_t = Double.parseDouble(sdSpace);
                        if(sdSpace_t > 0){
                            //小数点后两位
                            double value = ARToolUtils.div(Double.parseDouble(sdSelfSpace), sdSpace_t,2);
                            XLog.i(TAG,"sd 卡 ："+value);
                        }

                        //计算格式：已使用/总容量B
                        mTextViewCamera.setText(String.format(getString(R.string.con_memory_state_format_s), info.cUsed, info.cTotal));
                        mTextViewTriprec.setText(String.format(getString(R.string.con_memory_state_format_s), info.tUsed, info.tTotal));

                    }else {
                        mTextViewSd.setVisibility(View.VISIBLE);
                        mRelativeLayoutSd.setVisibility(View.GONE);
                        mSdDetailView.setVisibility(View.GONE);
                    }

                    //设备名称
                    mTextViewHostName.setText(mName);
                    //设备剩余电量
                    mTextViewLostPower.setText(mPower + "%");
                    //设备本级版本
                    mTextViewHostVersion.setText(mVersion);
                    // 系统版本
                    mTextViewSysVersion.setText(sysVersion);

                    //；本级可用存储空间
                    double cardCapacity_t = Double.parseDouble(info.totalmemory);
                    // The total is a double joined to an empty string, so a reported "32" shows as
                    // "32.0", while the used value is shown exactly as received.
                    mTextViewCapacity.setText(String.format(getString(R.string.con_memory_state_format_s),cardCapacity, cardCapacity_t + ""));
                    if(cardCapacity_t > 0){
                        //小数点后两位,本级存储占比
                        double cValue = ARToolUtils.div(Double.parseDouble(cardCapacity), cardCapacity_t,2);
                        XLog.i(TAG,"本级内存占比："+cValue);
                    }

                    if (isChangeName){
                        changeBleName(mName);
                    }

                    break;
                // Connects only when no link exists; otherwise it just hides the dialog. msg.obj
                // must be the BluetoothDevice set by the item click.
                case WHAT_CONNECT_BLE:
                    if (!bleCentreManager.isConnected()) {
                        showDialog(getString(R.string.con_ble_connecting));
                        BluetoothDevice device = (BluetoothDevice) msg.obj;
                        bleCentreManager.connectDevice(device.getAddress());
                    } else {
                        dismisDialog();
                    }
                    break;
                case WHAT_STOP_CONNECT:
                    // A null obj is passed on as a null address in the RemoveBondEvent.
                    String removeAddress = msg.obj != null ? (String) msg.obj : null;
                    EventBus.getDefault().post(new RemoveBondEvent(removeAddress));
                    break;

                // Fires 20000 ms after sendHostInfo. If no HostInfoEvent arrived, the hosting
                // activity is finished unless the fragment is destroyed, and a device-state
                // request is still sent.
                case WHAT_HOSTONFO_TIMEOUT:

                    if (!isReceiverData){

                        if(!isDestory){
                            XLog.e(TAG,"Exit Current page on get Hostinfo timeout");
                            getActivity().finish();
                        }

                        try {
                            XBluetoothManager.requestDeviceStates();
                        } catch (XUninitException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 6:
                    // Only arg1 == 1 produces the rename success toast; other values are ignored.
                    if (msg.arg1 == 1){
                        ToastUtil.showLong(getActivity(),R.string.tip_rename_dev_success);
                    }
                    break;
            }
        }
    };

    /**
     * Not bound by annotation: initData takes it from the inflated footer, so setListener, which
     * sets its click listener, must run after initData.
     */
    Button mButtonSearch;

    @BindView(R.id.loading_ios)
    ProgressBar progressBarLoading;
    @BindView(R.id.lv_main_blue_search)
    ListView mListView;
    @BindView(R.id.btn_result_cancel_connect)
    Button mButtonDisconnect;

    @BindView(R.id.rv_camera_item)
    RelativeLayout mCameraItem;
    @BindView(R.id.rl_host_title)
    RelativeLayout mRelativeLayout;
    @BindView(R.id.rl_host_sd_info)
    RelativeLayout mRelativeLayoutSd;
    @BindView(R.id.rv_triprec_item)
    RelativeLayout mTripRecItem;

    @BindView(R.id.ly_list_header)
    View mListHeader;
    @BindView(R.id.incloud_host_info)
    View mViewInfo;

    @BindView(R.id.tv_main_no_search)
    TextView mTextViewNoSearch;
    @BindView(R.id.tv_sd_not_find)
    TextView mTextViewSd;
    @BindView(R.id.tv_result_host_name)
    TextView mTextViewHostName;
    @BindView(R.id.tv_result_sys_version)
    TextView mTextViewSysVersion;
    @BindView(R.id.tv_result_host_version)
    TextView mTextViewHostVersion;
    @BindView(R.id.tv_result_host_type)
    TextView mTextViewHostType;
    @BindView(R.id.tv_result_host_lost_power)
    TextView mTextViewLostPower;
    @BindView(R.id.tv_result_host_capacity)
    TextView mTextViewCapacity;
    @BindView(R.id.tv_result_host_sd)
    TextView mTextViewSdNum;
    @BindView(R.id.tv_album_camera_sd)
    TextView mTextViewCamera;
    @BindView(R.id.tv_album_triprec_sd)
    TextView mTextViewTriprec;
    @BindView(R.id.lv_detail_sd)
    LinearLayout mSdDetailView;


    @Override
    protected int getContentLayoutId() {

        return R.layout.modle_fragment_host;

    }

    /**
     * Registers with EventBus before any scan or request starts, so early events reach the
     * subscribers below. The stored host status then chooses between the info panel and the scan
     * list.
     */
    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        bleCentreManager = BleCentreManager.getInstance(getActivity());
        blueAdapter = new BlueAdapter(getActivity(),setDevices,this);
        mListView.setAdapter(blueAdapter);

        Boolean status = InfoDataHelper.getInstance(getActivity()).getHostStatue();
        View view = View.inflate(getActivity(), R.layout.modle_list_host,null);
        mButtonSearch = view.findViewById(R.id.btn_main_search);
        // Added with isSelectable false, so the footer holding the search button never reaches the
        // item click listener.
        mListView.addFooterView(view, null, false);

        if(status){
            showDialog(getString(R.string.data_loading_hint));
            mListHeader.setVisibility(View.GONE);
            mRelativeLayout.setVisibility(View.VISIBLE);
            mViewInfo.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            mButtonSearch.setVisibility(View.GONE);
            mTextViewNoSearch.setVisibility(View.GONE);
            // The 200 ms delay lets initData finish and the dialog appear before sendHostInfo
            // runs.
            mHandler.sendEmptyMessageDelayed(WHAT_GET_HOSTINFO,200);

        }else {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // Bluetooth is switched on without asking the user; startLeScan then reports through
            // onScanResult whether scanning could start.
            if(!adapter.isEnabled()){
                //直接开启蓝牙
                adapter.enable();
            }
            //直接扫描设备
            mRelativeLayout.setVisibility(View.GONE);
            mTextViewNoSearch.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            mListHeader.setVisibility(View.VISIBLE);
            onScanResult(bleCentreManager.startLeScan());
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Since a footer was added, the ListView's adapter wraps blueAdapter, and
                // getItem(i) maps position i straight onto setDevices.
                BlueDevice blueDevice = (BlueDevice) adapterView.getAdapter().getItem(i);
                currentBluetoothDevice = blueDevice.bluetoothDevice;
                connectDeviceAddr = blueDevice.bluetoothDevice.getAddress();
                if(!(blueDevice.address.equals(InfoDataHelper.getInstance(getContext()).getBleAddress()))){
                    //连接之前设置改名
                    isChangeName = true;
                }

                // Connection is routed through mHandler so the already-connected check and the
                // dialog run in one place.
                Message message = new Message();
                message.what = WHAT_CONNECT_BLE;
                message.obj = blueDevice.bluetoothDevice;
                mHandler.sendMessage(message);
            }
        });

    }

    //请求开启蓝牙，系统
    private void onScanResult(int stat){
        // These are status codes from startLeScan: Bluetooth off, location services off, or
        // location permission missing. Any other value is treated as the scan having started.
        switch (stat){
            // Opens the system Bluetooth page and also shows a toast explaining why.
            case BleCentreManager.SCAN_BLUETOOTH_OFF:
                //蓝牙未开启
                //用户手动选择开启可以不用这种方式
                showBluetoothSettings();
                ToastUtil.showLong(getContext(),R.string.tip_bt_not_open_hint);
                break;
            case BleCentreManager.SCAN_LOCATION_UNABLE:
                //未打开位置权限按钮
                showLocationSettings();
                break;
            // Sends the user to this app's details page, where the location permission can be
            // granted.
            case BleCentreManager.SCAN_LOCATION_GRANTED:
                //未有定位权限
                getAppDetailSettingIntent();
                break;
        }
    }

    /**
     * 开启蓝牙设置
     */
    private void showBluetoothSettings() {
        // startActivity throws if no activity handles the action; the toast is then the only
        // feedback.
        try {
            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intent);
        }catch (Exception e){
            ToastUtil.showLong(getContext(),R.string.tip_bluetooth_settting_notopen);
        }
    }

    /**
     * 开启定位权限
     */
    private void showLocationSettings(){
        try {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }catch (Exception e){
            ToastUtil.showLong(getContext(),R.string.tip_location_settting_notopen);
        }
    }

    /**
     * 跳转到应用详情界面
     */
    private void getAppDetailSettingIntent() {
        // From SDK 9 on, the application-details action with a package URI is used; lower levels
        // use the older InstalledAppDetails screen with the package name as an extra. Unlike the
        // two settings helpers, this call is not wrapped in a try.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", getActivity().getPackageName());
        }
        startActivity(intent);
    }


    @Override
    protected void setListener() {

        // Both buttons share the onClick below, which dispatches on the view id.
        super.setListener();
        mButtonSearch.setOnClickListener(this);
        mButtonDisconnect.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.btn_main_search:
                // The old results are cleared and the adapter notified before rescanning, so stale
                // devices vanish; the stored device moves back to the top when it is seen again.
                setDevices.clear();
                blueAdapter.notifyDataSetChanged();
                onScanResult(bleCentreManager.startLeScan());
                break;
            case R.id.btn_result_cancel_connect:
                //取消连接设备
                //取消连接,删除之前连接信息
                cancelConnectDevice();
                break;
        }
    }

    /**
     * 取消设备连接
     */
    private void cancelConnectDevice(){
        // Nothing happens until the positive button is pressed. If the disconnect command is sent,
        // the WHAT_DISCONNECT_CALLBACK reply clears the local state; if sending fails or throws,
        // the same clearing is done here at once.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.con_notice_title).setMessage(R.string.con_cancel_device)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton(R.string.comfirm, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    boolean sendSuccess = false;
                try {
                    sendSuccess = XBluetoothManager.setDisConnectHost(mHandler.obtainMessage(WHAT_DISCONNECT_CALLBACK));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }


                if (!sendSuccess) {
                    InfoDataHelper.getInstance(getContext()).saveBleAddress(null);
                    bleCentreManager.stopConnectByUser();
                }
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     *是否有名称
     * @param bluetoothDeviceNew
     * @param name
     * @return
     */
    public boolean containName(List<BlueDevice> bluetoothDeviceNew, String name) {

        // A linear scan that skips entries with empty names; an empty list returns false, and the
        // first exact match returns true.
        for(BlueDevice bluetoothDevice :bluetoothDeviceNew){

            if(!TextUtils.isEmpty(bluetoothDevice.name)){
                if (bluetoothDevice.name.equals(name)){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设备信息列表item中的回调
     * @param v
     */
    @Override
    public void itemClick(View v) {

        // The inner views carry their list position as an Integer tag.
        Integer position = (Integer) v.getTag();
        switch (v.getId()){

        }
    }

    private BlueAdapter blueAdapter;

    @Override
    public void onDestroy() {
        // Pending messages are removed so a delayed host-info request or timeout cannot run after
        // teardown.
        super.onDestroy();
        isDestory = true;
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        dismisDialog();
    }
    //ble状态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        int oldState = event.oldState;
        int newState = event.newState;

        // On disconnect the dialog text shows whether an automatic reconnect or a Bluetooth
        // restart is under way; otherwise the dialog is hidden. Other states are ignored.
        switch (newState) {
            case BluetoothProfile.STATE_DISCONNECTED:  //ble断开连接
                if(event.isAutoReConnect){
                    showDialog(getString(R.string.con_ble_reconnecting));
                }else if (event.isRestartBluetooth) {
                    showDialog(getString(R.string.con_bt_connecting));
                }else {
                    dismisDialog();
                }
                break;
            case BluetoothProfile.STATE_CONNECTED:  //ble连接成功
                if(currentBluetoothDevice == null){
                    currentBluetoothDevice = bleCentreManager.getCurrentDevice();
                }
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServiceDiscoveredEvent(ServiceDiscoveredEvent event) {

        XLog.i(TAG,"onServiceDiscoveredEvent ");
        boolean dicoverComplete = event.isDiscoverComplete;
        // After discovery completes, the host info request waits 3000 ms, and the loading dialog
        // stays up until the info arrives, a failure is reported or the timeout ends the page.
        if (dicoverComplete){
            //设备连接成功
            ToastUtil.showShort(getActivity(),R.string.con_dev_connect_success);
            showDialog(getString(R.string.data_loading_hint));
            //发送查询消息
            mHandler.sendEmptyMessageDelayed(WHAT_GET_HOSTINFO,3000);
            if (!isGetData){
                isGetData = true;
            }
        }else {

            ToastUtil.showLong(getActivity(),R.string.con_state_error_retry);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHostInfoEvent(HostInfoEvent event) {

        // Rendering is queued on mHandler, but the flag below is set at once, so a timeout handled
        // after this point sees the data as received.
        Message message = new Message();
        message.what = WHAT_HOSTINFO_GETED;
        message.obj = event.glassDeviceInfo;
        mHandler.sendMessage(message);

        //查到了信息
        isReceiverData = true;
    }

    //扫描结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlueScanResultEvent(DeviceScanEvent event) {
        BlueDevice blueDevice = new BlueDevice();
        blueDevice.address = event.address;
        blueDevice.name = event.name;
        blueDevice.bluetoothDevice = event.bluetoothDevice;

        // A device is kept only if it is new, has a non-empty name and matches a supported prefix.
        // The one matching the stored BLE address is marked isBond and put first.
        if (!setDevices.contains(blueDevice)) {
            if(!TextUtils.isEmpty(blueDevice.name)){

                //处理已连接的设备
                boolean isSupport = isSupportDev(blueDevice.name);
                if(!isSupport){
                    return;
                }

                if (blueDevice.address.equals(InfoDataHelper.getInstance(getContext()).getBleAddress())) {
                    blueDevice.isBond = true;
                    setDevices.add(0,blueDevice);
                }else {
                    blueDevice.isBond = false;
                    setDevices.add(blueDevice);
                }
                blueAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 检测是否支持该设备
     * @param bdName
     * @return
     */
    private boolean isSupportDev(String bdName){
        //所有支持的产品名称
        String[] supportDevs = getResources().getStringArray(R.array.support_dev);

        // Matching is by prefix and the first hit is logged: if the array held "AB", the names
        // "AB12" and "AB" would both pass.
        for (String supportDev : supportDevs){

            if (bdName.startsWith(supportDev)){
                XLog.i(TAG,"isSupportDev, Dev Type = "+supportDev);
                return true;
            }
        }
        return false;
    }

    /**
     * ble 消息event
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBtMessageEvent(BtMessageEvent event) {
        if (event != null) {
            // Codes 1 and 2 show and hide the inline progress bar. Code 4 shows a dialog only
            // while a Bluetooth restart is in progress. Other codes not listed are ignored.
            switch (event.what) {
                case 1:
                    //开始蓝牙连接

                    progressBarLoading.setVisibility(View.VISIBLE);

                    break;
                case 2:
                    //结束蓝牙连接
                    progressBarLoading.setVisibility(View.GONE);
                    break;
                case 4:
                    //连接失败无回调

                    if (bleCentreManager.isRestartBluetooth()) {
                        showDialog(getString(R.string.con_bt_restart));
                    }

                    break;

                case 3:
                    //断开连接无回调
                    String address = InfoDataHelper.getInstance(getActivity()).getBleAddress();
                    if(TextUtils.isEmpty(address)){
                        if (waitingDialog != null && waitingDialog.isShowing()){
                            dismisDialog();
                        }
                        ToastUtil.showShort(getActivity(),R.string.con_bt_open_reconnect);
                    }else {
                        XLog.i(TAG,"Bond device is not null , "+address);
                    }
                    break;

                case 6:
                    // The array needs at least two bytes. Java bytes are signed, so a byte of 0xFF
                    // would be read as -1.
                    byte[] bytes = (byte[]) event.getObj();
                    if (bytes != null) {
                        //连接设备数量
                        int connectNum = bytes[0];
                        //协议版本
                        int version = bytes[1];
                        XLog.i(TAG, "ble connect count :" + bytes[0] + "  ， 协议版本：" + version);
                    } else {
                        XLog.i(TAG, "ble connect  null ");
                    }
                    break;


            }
        }
    }

    private void showDialog(String message){
        // A dialog that is already showing only gets its text replaced, so successive steps such
        // as connecting and then loading reuse one dialog.
        if(waitingDialog != null && waitingDialog.isShowing()){
            waitingDialog.setMessage(message);
        }else {
            waitingDialog = new ProgressDialog(getActivity());
            waitingDialog.setMessage(message);
            waitingDialog.setIndeterminate(true);
            waitingDialog.show();
        }
    }

    private void dismisDialog(){
        // Creating a dialog when none exists lets dismiss be called at any time without a null
        // check.
        if(waitingDialog == null){
            waitingDialog = new ProgressDialog(getActivity());
        }
        waitingDialog.dismiss();
    }

    /**
     * 发送获取设备信息命令
     */
    private void sendHostInfo(){

        // The app ID, host code, platform string, app version and UI language are all sent with
        // the request; the reply message reports through WHAT_GET_HOSTINFO_CALLBACK.
        String appId = InfoDataHelper.getInstance(getActivity()).getAppID();
        String hostCode = InfoDataHelper.getInstance(getActivity()).getHostCode();
        Locale locale = getResources().getConfiguration().locale;
        String language = locale.getLanguage();   //语言国际化

        boolean sendSuccess = false;
        try {
            sendSuccess = XBluetoothManager.requestGlassDeviceInfo(appId,hostCode,"android", UpdateVercodeUtils.getVersion(getContext()),language,mHandler.obtainMessage(WHAT_GET_HOSTINFO_CALLBACK));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed or throwing send hides the dialog and shows the same toast as a failed
        // callback.
        if (!sendSuccess) {
           dismisDialog();
            ToastUtil.showLong(getActivity(), R.string.con_get_devinfo_fail);
        }
        // The timeout is started even when sending failed, so the page closes after 20 seconds
        // unless host info arrives.
        mHandler.sendEmptyMessageDelayed(WHAT_HOSTONFO_TIMEOUT, 20000);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleDataErrorEvent(BleDataErrorEvent event) {
        XLog.i(TAG, "onBleDataErrorEvent ---- error count = " + event.errorCount);
        // Only an event with isError set cancels the pending timeout, leaving the page open; the
        // error count is logged in every case.
        if(event.isError){
            mHandler.removeMessages(WHAT_HOSTONFO_TIMEOUT);
            XLog.i(TAG, "WHAT_CONNECT_BLE ---- onBleDataErrorEvent");
        }
    }

    /**
     * Called from the info branch with the host's reported name, and only when isChangeName is
     * set.
     */
    private void changeBleName(String bleName){

    }
}
