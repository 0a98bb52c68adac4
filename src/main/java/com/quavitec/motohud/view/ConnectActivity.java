/*
 * Shows a four-tab setup screen for the HUD (host, com, Wi-Fi and intercom) and shows the matching
 * fragment for whichever tab is selected. Each tab button's background, icon, text color and
 * connection badge are painted from a DevState. initData paints them once from the states stored
 * in InfoDataHelper, and EventBus subscribers repaint them on the main thread as state events
 * arrive. A dropped Bluetooth link clears the stored states and, unless the link returns within
 * five seconds, closes the screen. EventBus registration happens in initView and is undone in
 * onDestroy.
 */
package com.quavitec.motohud.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.BleCentreManager;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.constant.DevState;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.event.ComEvent;
import com.quavitec.motohud.event.ComInfoEvent;
import com.quavitec.motohud.event.DisconnectBleEvent;
import com.quavitec.motohud.event.IntercomBtConnEvent;
import com.quavitec.motohud.event.MultPhoneConnectedEvent;
import com.quavitec.motohud.event.WifiEvent;
import com.quavitec.motohud.event.WifiStatueEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.view.fragment.ComFragment;
import com.quavitec.motohud.view.fragment.ConnIntercomFragment;
import com.quavitec.motohud.view.fragment.HostFragment;
import com.quavitec.motohud.view.fragment.WifiFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: Cofig Menu of HUD
 */

public class ConnectActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle key read by initArgs; its int value is the initial tab index (0 host, 1 com, 2 Wi-Fi,
     * 3 intercom) and defaults to 0 when absent.
     */
    public static final String EXTRA_DEVICE = "device_type";
    private static final String TAG = "ConnectActivity";

    @BindView(R.id.tb_connect)
    Toolbar toolbar;
    /**
     * View ID of Wifi Config
     */
    @BindView(R.id.btn_com_wifi)
    LinearLayout mButtonWifi;
    /**
     * View btn of Coms
     */
    @BindView(R.id.btn_ct_com)
    LinearLayout mButtonCt;

    /**
     * View btn of Intercom
     */
    @BindView(R.id.btn_com_intercom)
    LinearLayout mButtonIntercom;

    /**
     * View btn of MainSet
     */
    @BindView(R.id.btn_com_main)
    LinearLayout mButtonHost;

    /**
     * Back button
     */
    @BindView(R.id.iv_con_back)
    ImageView mImageViewBack;

    /**
     * ImageView of Com
     */
    @BindView(R.id.img_com_com)
    ImageView mImageViewCt;
    /**
     * ImageView of Wifi
     */
    @BindView(R.id.img_com_wifi)
    ImageView mImageViewWifi;
    /**
     * ImageView of Intercom
     */
    @BindView(R.id.iv_com_intercom)
    ImageView mImageViewIntercom;
    /**
     * ImageView of main
     */
    @BindView(R.id.iv_com_main)
    ImageView mImageViewMain;

    /**
     * TextView of Com
     */
    @BindView(R.id.tv_com_com)
    TextView mTextViewCom;
    /**
     * TextView of Wifi
     */
    @BindView(R.id.tv_com_wifi)
    TextView mTextViewWifi;
    /**
     * TextView of Intercom
     */
    @BindView(R.id.tv_com_intercom)
    TextView mTextViewIntercom;
    /**
     * TextView of Main
     */
    @BindView(R.id.tv_com_main)
    TextView mTextViewMain;
    /**
     * ImageView of Help
     */
    @BindView(R.id.iv_connect_help)
    ImageView mImageViewHelp;

    /**
     * ImageView of Ct Connect State
     */
    @BindView(R.id.iv_ct_con)
    ImageView mImagCtCon;

    /**
     * ImageView of Intercom Connect State
     */
    @BindView(R.id.iv_intercom_con)
    ImageView mImageIntercomCon;
    /**
     * ImageView of Wifi Connect State
     */
    @BindView(R.id.iv_wifi_con)
    ImageView mImageWifiCon;
    /**
     * Fragment type
     */
    private int selectIndex = 0;
    /**
     * View of Dev
     */
    private View[] devItems;
    /**
     * PageType
     */
    private int pageType = 1006;

    private boolean isRemoveDevice = false;
    /**
     * Assigned in initData before the first setDevSelect call, so setTabSelection cannot run
     * before initData.
     */
    FragmentManager fm;
    /**
     * Each tab fragment is created the first time its tab is chosen and then kept for reuse; a
     * null field means that fragment has not been added to the container yet.
     */
    private HostFragment hostFragment;
    private WifiFragment wifiFragment;
    private ComFragment comFragment;
    private ConnIntercomFragment intercomFragment;
    /**
     * Posted with a five-second delay when the link drops without a known cause; if it is still
     * pending when the delay ends, the screen shows a toast and finishes.
     */
    private static final int WHAT_HOST_DISCONNECT = 0x0b;

    private static final int WHAT_GET_INFO = 0x0c;

    /**
     * Handler on the thread that creates the activity; it acts only on WHAT_HOST_DISCONNECT and
     * ignores other message codes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == WHAT_HOST_DISCONNECT){
                ToastUtil.showShort(ConnectActivity.this,R.string.bt_dev_disconnected);
                XLog.e(TAG,"Exit Current page on WHAT_HOST_DISCONNECT Handler");
                finish();
            }
        }
    };

    @Override
    protected boolean initArgs(Bundle bundle) {
        // With no bundle, selectIndex keeps its initial 0, so the host tab opens.
        if (bundle != null) {
            selectIndex = bundle.getInt(EXTRA_DEVICE, 0);
        }
        return super.initArgs(bundle);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registering here lets the @Subscribe methods below receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).titleBar(toolbar)
                .statusBarDarkFont(true).init();
        // The order host, com, Wi-Fi, intercom matches the indices 0 to 3 used by setDevSelect and
        // onClick.
        devItems = new View[]{mButtonHost, mButtonCt, mButtonWifi, mButtonIntercom};
    }

    @Override
    protected void initData() {
        super.initData();
        // Must be set before setDevSelect, because setTabSelection begins its transaction on fm.
        fm = getSupportFragmentManager();
        setDevSelect(selectIndex);
        // A non-empty stored address is taken to mean a device has been paired before, which picks
        // the bonded look in the not-connected branch below.
        String address = InfoDataHelper.getInstance(this).getBleAddress();
        boolean isConnected = false;
        try {
            // If the manager throws XUninitException, isConnected stays false and the
            // not-connected branch runs.
            isConnected = XBluetoothManager.isConnected();
        } catch (XUninitException e) {
            e.printStackTrace();
        }
        if (isConnected) {
            setHostState(DevState.STATE_CONNECTED);
            int ctState = InfoDataHelper.getInstance(ConnectActivity.this).getCTState();
            int wifiState = InfoDataHelper.getInstance(ConnectActivity.this).getWifiStatue();
            int intercomState = InfoDataHelper.getInstance(ConnectActivity.this).getIntercomStatue();
            // Stored Wi-Fi code: 1 is connected, -1 is closed, and any other value is
            // disconnected. For example, 0 gives STATE_DISCONNECT, which selectWifi draws with its
            // default bind look and the disconnected badge.
            if (wifiState == 1) {
                selectWifi(DevState.STATE_CONNECTED);
            }else if(wifiState == -1){
                selectWifi(DevState.STATE_CLOSE);
            } else {
                selectWifi(DevState.STATE_DISCONNECT);
            }
            // Stored com code: 1 is connected and 2 is bonded. selectCom changes its look only for
            // CLOSE and CONNECTED, so code 2 and code 0 both show the default bind look.
            if (ctState == 1) {
                selectCom(DevState.STATE_CONNECTED);
            }else if(ctState == 2){
                selectCom(DevState.STATE_BONDED);
            } else {
                selectCom(DevState.STATE_DISCONNECT);
            }
            // Only code 1 counts as connected; every other intercom code greys the tab out as
            // closed.
            selectIntercom(intercomState==1?DevState.STATE_CONNECTED:DevState.STATE_CLOSE);
        } else {
            // Without a link, a known address marks the host as bonded and the other tabs as
            // disconnected. With no address, the host is disconnected and the other tabs are
            // closed.
            if (!TextUtils.isEmpty(address)) {
                selectWifi(DevState.STATE_DISCONNECT);
                selectCom(DevState.STATE_DISCONNECT);
                selectIntercom(DevState.STATE_DISCONNECT);
                setHostState(DevState.STATE_BONDED);
            } else {
                selectWifi(DevState.STATE_CLOSE);
                selectCom(DevState.STATE_CLOSE);
                selectIntercom(DevState.STATE_CLOSE);
                setHostState(DevState.STATE_DISCONNECT);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // devItems is filled in initView; the null check skips wiring the tab buttons if that has
        // not happened.
        if (devItems != null) {
            for (View view : devItems) {
                view.setOnClickListener(this);
            }
        }
        mImageViewBack.setOnClickListener(this);
        mImageViewHelp.setOnClickListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_connect;
    }

    @Override
    public void onClick(View v) {
        // Each tab button maps to its fixed index, and setDevSelect turns that index into a
        // fragment page.
        switch (v.getId()) {
            case R.id.btn_com_main:
                setDevSelect(0);
                break;
            case R.id.btn_ct_com:
                setDevSelect(1);
                break;
            case R.id.btn_com_wifi:
                setDevSelect(2);
                break;
            case R.id.btn_com_intercom:
                setDevSelect(3);
                break;
            case R.id.iv_con_back:
                XLog.e(TAG,"Exit Current page on key back!");
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Set dev select
     *
     * @param index
     */
    private void setDevSelect(int index) {
        // Exactly one button is marked selected when the index is in 0 to 3. For example, index 2
        // selects mButtonWifi, sets pageType to 1007 and shows WifiFragment. Any other index
        // selects no button and reuses the previous pageType.
        selectIndex = index;
        mButtonHost.setSelected(selectIndex == 0);
        mButtonCt.setSelected(selectIndex == 1);
        mButtonWifi.setSelected(selectIndex == 2);
        mButtonIntercom.setSelected(selectIndex == 3);
        switch (selectIndex) {
            case 0:
                pageType = 1006;
                break;
            case 1:
                pageType = 1008;
                break;
            case 2:
                pageType = 1007;
                break;
            case 3:
                pageType = 1014;
                break;
        }
        setTabSelection(pageType);

    }


    /**
     * Refresh device connection state
     */
    private void refreshDevConState() {
        // Reads the link state from BleCentreManager. When it is connected, only the host tab is
        // repainted, and the other tabs wait for their own events. When it is not, every tab is
        // marked disconnected.
        boolean isBleConnected = BleCentreManager.getInstance(this).isConnected();
        if (isBleConnected) {
            setHostState(DevState.STATE_CONNECTED);
        } else {
            selectWifi(DevState.STATE_DISCONNECT);
            selectCom(DevState.STATE_DISCONNECT);
            selectIntercom(DevState.STATE_DISCONNECT);
            setHostState(DevState.STATE_DISCONNECT);
        }
    }

    /**
     * Set Select view
     *
     * @param index
     */
    private void setTabSelection(int index) {
        // Start Fragment Transaction
        FragmentTransaction transaction = fm.beginTransaction();
        // Hide All Fragment
        hideFragment(transaction);
        switch (index) {
            case 1006:
                // Current Select Fragment
                if (hostFragment == null) {
                    hostFragment = new HostFragment();
                    transaction.add(R.id.ly_com, hostFragment);
                } else {
                    transaction.show(hostFragment);
                }

                break;
            case 1008:
                if (comFragment == null) {
                    comFragment = new ComFragment();
                    transaction.add(R.id.ly_com, comFragment);
                }
                transaction.show(comFragment);
                break;
            case 1007:
                if (wifiFragment == null) {
                    wifiFragment = new WifiFragment();
                    transaction.add(R.id.ly_com, wifiFragment);
                }
                transaction.show(wifiFragment);
                break;
            case 1014:
                if (intercomFragment == null) {
                    intercomFragment = new ConnIntercomFragment();
                    transaction.add(R.id.ly_com, intercomFragment);
                }
                transaction.show(intercomFragment);
                break;
            default:
                break;
        }
        // The add, hide and show steps take effect together once the transaction commits.
        transaction.commit();
    }

    /**
     * Hide Bottom Menu Fragment
     *
     * @param transaction
     */
    private void hideFragment(FragmentTransaction transaction) {
        // Only fragments already created can be hidden; a null field means there is nothing to
        // hide yet.
        if (comFragment != null) {
            transaction.hide(comFragment);
        }
        if (wifiFragment != null) {
            transaction.hide(wifiFragment);
        }
        if (hostFragment != null) {
            transaction.hide(hostFragment);
        }
        if (intercomFragment != null) {
            transaction.hide(intercomFragment);
        }
    }

    /**
     * Wifi State Change Event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiStatueEvnet(WifiStatueEvent event) {
        // Two-way mapping: 1 is connected and anything else is disconnected. Unlike onWifiEvent,
        // this event never produces the closed look.
        if (event.statue == 1) {
            selectWifi(DevState.STATE_CONNECTED);
        } else {
            selectWifi(DevState.STATE_DISCONNECT);
        }
    }

    /**
     * Wifi State Change Event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiEvent(WifiEvent event) {
        // Three-way mapping that matches the stored Wi-Fi code read in initData: 1 connected, -1
        // closed, otherwise disconnected.
        if (event.statue == 1) {
            selectWifi(DevState.STATE_CONNECTED);
        } else if(event.statue == -1){
            selectWifi(DevState.STATE_CLOSE);
        }else {
            selectWifi(DevState.STATE_DISCONNECT);
        }
    }

    /**
     * Com State Change Event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComEvent(ComEvent event) {
        // Same mapping as the stored com code: 1 connected, 2 bonded, otherwise disconnected.
        if (event.statue == 1) {
            selectCom(DevState.STATE_CONNECTED);
        } else if(event.statue == 2){
            selectCom(DevState.STATE_BONDED);
        }else {
            selectCom(DevState.STATE_DISCONNECT);
        }
    }

    /**
     * Com State Change Event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetComInfo(ComInfoEvent event) {
        // Only isSuccess == 1 marks the com tab as connected; any other value marks it
        // disconnected.
        if (event.isSuccess == 1) {
            selectCom(DevState.STATE_CONNECTED);
        } else {
            selectCom(DevState.STATE_DISCONNECT);
        }
    }
    /**
     * Intercom BT connected state
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntercomBtConnEvent(IntercomBtConnEvent event) {
        // A lost intercom link greys the tab out as closed rather than disconnected.
        if (event.isConnected) {
            selectIntercom(DevState.STATE_CONNECTED);
        } else {
            selectIntercom(DevState.STATE_CLOSE);
        }
    }
    /**
     * Multi Phone connect Event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultPhoneConnectedEvent(MultPhoneConnectedEvent event) {
        // Only shown when more than one phone is connected. The dialog cannot be cancelled, so the
        // user must confirm, and confirming posts DisconnectBleEvent for whichever subscriber
        // handles the BLE disconnect.
        if (event.connectedCount > 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(R.string.con_notice_title)
                    .setMessage(R.string.con_other_connected)
                    .setCancelable(false)
                    .setNegativeButton(R.string.comfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(new DisconnectBleEvent());
                            dialog.dismiss();
                        }
                    });
            builder.create().show();
        }
    }
    /**
     * Auto logout Event
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoLogoutEvent(AutoLogoutEvent event) {
        // Closes this screen whenever an AutoLogoutEvent is posted.
        finish();
    }
    /**
     * End the Activity
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching an activity that is being destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main State
     *
     * @param state
     */
    private void setHostState(DevState state) {
        // Any state other than DISCONNECT and CONNECTED, such as BONDED, keeps the default bind
        // background, normal icon and bind color.
        int bgRes = R.drawable.bind_bg_selector;
        int imgRes = R.mipmap.ic_host_normal;
        int colorRes = R.color.device_bind;
        if (state == DevState.STATE_DISCONNECT) {
            bgRes = R.drawable.disconn_bg_selector;
            imgRes = R.mipmap.ic_host_disable;
            colorRes = R.color.device_disconnect;
        } else if (state == DevState.STATE_CONNECTED) {
            bgRes = R.drawable.connected_bg_selector;
            imgRes = R.mipmap.ic_host_selected;
            colorRes = R.color.device_connected;
        }
        mButtonHost.setBackgroundResource(bgRes);
        mImageViewMain.setImageResource(imgRes);
        mTextViewMain.setTextColor(this.getResources().getColor(colorRes));
    }

    /**
     * Wifi State
     *
     * @param state
     */
    private void selectWifi(DevState state) {
        // Wi-Fi greys out on STATE_CLOSE, not STATE_DISCONNECT, unlike setHostState. The badge
        // shows connected only for STATE_CONNECTED; every other state shows the disconnected
        // badge.
        int bgRes = R.drawable.bind_bg_selector;
        int imgRes = R.mipmap.ic_wifi_normal;
        int colorRes = R.color.device_bind;
        int conRes = R.mipmap.ic_conn_disconn;
        if (state == DevState.STATE_CLOSE) {
            bgRes = R.drawable.disconn_bg_selector;
            imgRes = R.mipmap.ic_wifi_disable;
            colorRes = R.color.device_disconnect;
        } else if (state == DevState.STATE_CONNECTED) {
            bgRes = R.drawable.connected_bg_selector;
            imgRes = R.mipmap.ic_wifi_selected;
            colorRes = R.color.device_connected;
            conRes = R.mipmap.ic_conn_connected;
        }
        mButtonWifi.setBackgroundResource(bgRes);
        mImageViewWifi.setImageResource(imgRes);
        mTextViewWifi.setTextColor(this.getResources().getColor(colorRes));
        mImageWifiCon.setImageResource(conRes);
    }

    /**
     * Com State
     *
     * @param state
     */
    private void selectCom(DevState state) {
        // Same pattern as selectWifi: CLOSE greys the tab out, CONNECTED uses the connected look
        // and badge, and every other state keeps the default look.
        int bgRes = R.drawable.bind_bg_selector;
        int imgRes = R.mipmap.ic_ct_normal;
        int colorRes = R.color.device_bind;
        int conRes = R.mipmap.ic_conn_disconn;
        if (state == DevState.STATE_CLOSE) {
            bgRes = R.drawable.disconn_bg_selector;
            imgRes = R.mipmap.ic_ct_disable;
            colorRes = R.color.device_disconnect;
        } else if (state == DevState.STATE_CONNECTED) {
            bgRes = R.drawable.connected_bg_selector;
            imgRes = R.mipmap.ic_ct_selected;
            colorRes = R.color.device_connected;
            conRes = R.mipmap.ic_conn_connected;
        }
        mButtonCt.setBackgroundResource(bgRes);
        mImageViewCt.setImageResource(imgRes);
        mTextViewCom.setTextColor(this.getResources().getColor(colorRes));
        mImagCtCon.setImageResource(conRes);
    }

    /**
     * Same pattern as selectWifi and selectCom, applied to the intercom views and badge.
     */
    private void selectIntercom(DevState state) {
        int bgRes = R.drawable.bind_bg_selector;
        int imgRes = R.mipmap.ic_tb_normal;
        int colorRes = R.color.device_bind;
        int conRes = R.mipmap.ic_conn_disconn;
        if (state == DevState.STATE_CLOSE) {
            bgRes = R.drawable.disconn_bg_selector;
            imgRes = R.mipmap.ic_tb_disable;
            colorRes = R.color.device_disconnect;
        } else if (state == DevState.STATE_CONNECTED) {
            bgRes = R.drawable.connected_bg_selector;
            imgRes = R.mipmap.ic_tb_selected;
            colorRes = R.color.device_connected;
            conRes = R.mipmap.ic_conn_connected;
        }
        mButtonIntercom.setBackgroundResource(bgRes);
        mImageViewIntercom.setImageResource(imgRes);
        mTextViewIntercom.setTextColor(this.getResources().getColor(colorRes));
        mImageIntercomCon.setImageResource(conRes);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // newState 0 means the link is down. All stored states are reset before the cause is
        // examined, so initData on a later open starts from disconnected values.
        if (event.newState == 0) {
            InfoDataHelper.getInstance(ConnectActivity.this).saveWifiStatue(0);
            InfoDataHelper.getInstance(ConnectActivity.this).saveCTState(0);
            InfoDataHelper.getInstance(ConnectActivity.this).saveHostStatue(false);
            InfoDataHelper.getInstance(ConnectActivity.this).saveIntercomStatue(0);
            // oldState 1 gets a toast. If connectFailCount has reached 2 or more, a help dialog
            // also appears, which the user must confirm because it cannot be cancelled.
            if(event.oldState==1){
                ToastUtil.showShort(this,R.string.bt_dev_conn_lost);
                if(event.connectFailCount>=2){
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(R.string.con_notice_title)
                            .setMessage(R.string.con_fail_help)
                            .setCancelable(false)
                            .setNegativeButton(R.string.comfirm, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                    builder.create().show();
                }
            }else if(event.isDisconnectbyUser){
                XLog.e(TAG,"Exit Current page on StateChangeEvent ,stop by user");
                mHandler.removeMessages(WHAT_HOST_DISCONNECT);
                finish();
            }else if(event.isRestartBluetooth){
               XLog.e(TAG,"蓝牙设备重启中 ……");
            }else{
                // Removing the message first keeps only one delayed finish pending. If newState 2
                // arrives within 5000 ms, the pending finish is cancelled.
                mHandler.removeMessages(WHAT_HOST_DISCONNECT);
                mHandler.sendEmptyMessageDelayed(WHAT_HOST_DISCONNECT,5*1000L);
            }
            // Runs for every newState-0 cause except a user-initiated disconnect, since that
            // branch has already called finish.
            refreshDevConState();
        }else if (event.newState == 2) {
            refreshDevConState();
            mHandler.removeMessages(WHAT_HOST_DISCONNECT);
        }
    }

    public void setRemoveDevice(boolean flag) {
        isRemoveDevice = true;
    }

    /**
     * Opens WebViewActivity and passes the page address under the "url" extra.
     */
    private void startWebActivity(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    //显示蓝牙设置
    private void showBluetoothSettings() {
        // Opens the system Bluetooth settings screen.
        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
    }
}
