/*
 * Pairs the phone's connected device with a nearby controller, scanning for controllers, bonding
 * to a chosen one, showing its name and battery, and releasing it. `ctState` drives the screen and
 * the meaning of the single search button. `initData` picks the first step from the link status
 * and the saved state. Results arrive mostly as EventBus events: found devices fill the list,
 * controller info switches to the info panel, and an unbind status returns to the search list.
 * Each state change is saved through `InfoDataHelper` and posted as a `ComEvent`; the fragment's
 * own `onComEvent` acts only while the state is -1, so its own posts do not trigger it again.
 */
package com.quavitec.motohud.view.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothProfile;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.ComAdapter;
import com.quavitec.motohud.bean.DeviceInfoBean;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.ComEvent;
import com.quavitec.motohud.event.ComInfoEvent;
import com.quavitec.motohud.event.ComStatueEvent;
import com.quavitec.motohud.event.ControllerFoundEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：中控对码
 *
 */
public class ComFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.lv_com)
    ListView listView;
    @BindView(R.id.btn_com_search)
    Button mButtonSearch;
    @BindView(R.id.tv_com_con_success)
    TextView mTextViewConSuccess;
    @BindView(R.id.tv_result_com_name)
    TextView mTextViewName;
    @BindView(R.id.tv_result_com_ele)
    TextView mTextViewEle;
    @BindView(R.id.incloud_com_info)
    View viewCominfo;
    @BindView(R.id.tv_com_title)
    TextView mTextViewNameTitle;
    @BindView(R.id.tv_result_com_ele_title)
    TextView mTextViewBatTitle;

    /**
     * Backs `comAdapter`; `onControlList` appends to it, and a row click reads the device address
     * at the same index.
     */
    private List<DeviceInfoBean> deviceInfoBeans;
    private ComAdapter comAdapter;
    private final String TAG = "ComFragment";
    /**
     * Counts scan results that reported no device in a row and resets to 0 when a device is found.
     */
    private int searchCount = 0;
    /**
     * Holds only the most recently shown progress dialog; each `showDialog` call replaces it.
     */
    private ProgressDialog waitingDialog;
    /**
     * Also -1 when the device link was down at `initData`, meaning the first step waits for a
     * `ComEvent`.
     */
    private int ctState = 0;//0搜索 1已连接  2：未连接
    /**
     * Acts only on replies to `disconnectController` (`what` 1) with `arg1` 1, showing a notice
     * and hiding the progress dialog. Replies with `what` 0 from scan, bond and info requests are
     * ignored here, because those results come as events.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.arg1 == 1) {
                new VAlertDialog.Builder(ComFragment.this.getActivity())
                        .setTitle(R.string.con_notice_title)
                        .setMessage(R.string.com_remove_bond_alert)
                        .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dismisDialog();
                            }
                        })
                        .creat()
                        .show();

            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_ct_conn;
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        deviceInfoBeans = new ArrayList<>();
        comAdapter = new ComAdapter(getActivity(), deviceInfoBeans);
        listView.setAdapter(comAdapter);
        // Bonds to the tapped controller's address. The progress dialog is shown after the call,
        // so it does not appear when the call throws.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    XBluetoothManager.bondControllerDevice(deviceInfoBeans.get(i).address, mHandler.obtainMessage(0));
                    showDialog(getString(R.string.tip_connect_com));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }


            }
        });

        // If the device link is down, the search button is hidden and setup stops at state -1
        // until `onComEvent` supplies a state. If the manager throws as uninitialised, setup
        // continues with the saved state.
        try {
            if (!XBluetoothManager.isConnected()) {
                mButtonSearch.setVisibility(View.GONE);
                ctState = -1;
                return;
            }
        } catch (XUninitException e) {
            e.printStackTrace();
        }
        ctState = InfoDataHelper.getInstance(getActivity()).getCTState();
        XLog.i(TAG, "initData ct State = " + ctState);

        // A saved state of 1 or 2 means a controller is bonded, so its info is requested; any
        // other value starts a scan.
        if (ctState == 1 || ctState == 2) {
            try {
                showDialog(getString(R.string.tip_info_com));
                XBluetoothManager.getControllerInfo(mHandler.obtainMessage(0));
            } catch (XUninitException e) {
                e.printStackTrace();
            } catch (XDisconnectException e) {
                e.printStackTrace();
            }
        } else {
            try {
                showDialog(getString(R.string.tip_scan_com));
                XBluetoothManager.scanControllerDevice(mHandler.obtainMessage(0));
            } catch (XUninitException e) {
                e.printStackTrace();
            } catch (XDisconnectException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mButtonSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_com_search:
                // The button's action follows the state: 0 scans again, 2 offers to bond anew, and
                // any other value, including 1, offers to release the controller.
                if (ctState == 0) {
                    // The old results are cleared and the adapter is refreshed before the
                    // scan.
                    deviceInfoBeans.clear();
                    comAdapter.notifyDataSetChanged();
                    showDialog(getString(R.string.tip_scan_com));
                    try {
                        XBluetoothManager.scanControllerDevice(mHandler.obtainMessage(0));
                    } catch (XUninitException e) {
                        e.printStackTrace();
                    } catch (XDisconnectException e) {
                        e.printStackTrace();
                    }
                    // After the first scan the button keeps the repeat-search label.
                    mButtonSearch.setText(getText(R.string.com_search_repeat));
                } else if (ctState == 2) {
                    reBondCt();
                } else {
                    cancelConnectCT();
                }
                break;
        }
    }

    private void cancelConnectCT() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.con_notice_title)
                .setMessage(R.string.com_cancel_hint)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveButton(R.string.comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The reply to this request uses `what` 1, which `mHandler` handles by
                        // showing the unbind notice.
                        showDialog(getString(R.string.tip_disband_com));
                        try {
                            XBluetoothManager.disconnectController(mHandler.obtainMessage(1));
                        } catch (XUninitException e) {
                            e.printStackTrace();
                        } catch (XDisconnectException e) {
                            e.printStackTrace();
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void reBondCt() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.con_notice_title)
                .setMessage(R.string.com_cancel_bond_hint)
                .setCancelable(true)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }).setPositiveButton(R.string.comfirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    showDialog(getString(R.string.tip_scan_com));

                    // When `scanControllerDevice` returns true the screen resets to the search
                    // list; when it returns false only the progress dialog is hidden. Any
                    // exception is caught and printed.
                    if (XBluetoothManager.scanControllerDevice(mHandler.obtainMessage(0))) {
                        backSearchView();
                    } else {
                        dismisDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 找到设备
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onControlList(ControllerFoundEvent message) {
        dismisDialog();
        // A size of 0 means nothing was found. Any other size adds one row built from the event's
        // address and name, without checking for duplicates.
        if (message.size == 0) {
            ToastUtil.showShort(getActivity(), R.string.com_scan_result_none);
            searchCount++;
        } else {
            searchCount = 0;
            String controllerAddress = message.address;
            String controllerName = message.name;
            DeviceInfoBean deviceInfoBean = new DeviceInfoBean();
            deviceInfoBean.address = controllerAddress;
            deviceInfoBean.name = controllerName;
            deviceInfoBeans.add(deviceInfoBean);
            comAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 获取中控信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetComInfo(ComInfoEvent id) {
        dismisDialog();
        // Either flag counts as connected. For example, `isSuccess` 0 with battery 45 gives state
        // 1, while `isSuccess` 0 with battery -1 gives state 2.
        if (id.isSuccess == 1 || id.battery >= 0) {
            ctState = 1;
        } else {
            ctState = 2;
        }
        XLog.i(TAG, "onGetComInfo ct State = " + ctState);
        mTextViewNameTitle.setText(getString(R.string.com_my_control));
        mTextViewConSuccess.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        viewCominfo.setVisibility(View.VISIBLE);
        mTextViewName.setText(id.name);
        if (ctState == 1) {
            mTextViewConSuccess.setTextColor(getResources().getColor(R.color.wifi_con_success));
            mTextViewConSuccess.setText(R.string.com_con_com);
            mButtonSearch.setText(getText(R.string.com_cancel));
            mTextViewBatTitle.setText(R.string.con_com_ele);
            mTextViewEle.setVisibility(View.VISIBLE);
            String ele = ondistinguishBattery(id.battery);
            mTextViewEle.setText(ele);
        } else if (ctState == 2) {
            mTextViewConSuccess.setTextColor(getResources().getColor(R.color.host_no_search));
            mTextViewConSuccess.setText(R.string.com_con_bond);
            mButtonSearch.setText(getText(R.string.com_search_repeat));
            mTextViewBatTitle.setText(R.string.con_ct_activate_hint);
            mTextViewEle.setVisibility(View.GONE);
        }
        // Other screens learn the new state from this post, and it is saved so the next `initData`
        // can skip scanning.
        ComEvent comEvent = new ComEvent();
        comEvent.statue = ctState;
        EventBus.getDefault().post(comEvent);
        InfoDataHelper.getInstance(getActivity()).saveCTState(ctState);
    }

    /**
     * 解除绑定
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComStatueEvent(ComStatueEvent bindBeanEvent) {
        String statue = bindBeanEvent.statue;
        dismisDialog();
        // Status "1" resets to the search list; status "2" only hides the progress dialog.
        if (statue.equals("1")) {
            backSearchView();
        } else if (statue.equals("2")) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        int state = event.newState;
        // The search button follows the device link, but `ctState` is left unchanged.
        if (state == BluetoothProfile.STATE_DISCONNECTED) {
            mButtonSearch.setVisibility(View.GONE);
        } else if (state == BluetoothProfile.STATE_CONNECTED) {
            mButtonSearch.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComEvent(ComEvent comEvent) {
        // Only a setup that `initData` deferred at -1 is resumed; it takes the posted state and
        // makes the same info-or-scan choice as `initData`.
        if (ctState == -1) {
            ctState = comEvent.statue;
            if (ctState == 1 || ctState == 2) {
                try {
                    showDialog(getString(R.string.tip_info_com));
                    XBluetoothManager.getControllerInfo(mHandler.obtainMessage(0));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    showDialog(getString(R.string.tip_scan_com));
                    XBluetoothManager.scanControllerDevice(mHandler.obtainMessage(0));
                } catch (XUninitException e) {
                    e.printStackTrace();
                } catch (XDisconnectException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Resets to state 0, saves and posts it, then shows the device list in place of the info
     * panel.
     */
    private void backSearchView() {
        deviceInfoBeans.clear();
        ctState = 0;
        InfoDataHelper.getInstance(getActivity()).saveCTState(ctState);
        ComEvent comEvent = new ComEvent();
        comEvent.statue = ctState;
        EventBus.getDefault().post(comEvent);
        mButtonSearch.setText(getText(R.string.com_search_repeat));
        listView.setVisibility(View.VISIBLE);
        viewCominfo.setVisibility(View.GONE);
        mTextViewNameTitle.setText(getString(R.string.com_my_control));
        mTextViewConSuccess.setVisibility(View.GONE);
    }

    private void showDialog(String content) {
        // A new dialog is made on every call, so overlapping calls leave earlier dialogs
        // unreachable through `waitingDialog`.
        waitingDialog = new ProgressDialog(getActivity());
        waitingDialog.setMessage(content);
        waitingDialog.setIndeterminate(true);
        waitingDialog.show();
    }

    private void dismisDialog() {
        // Dismisses only the dialog from the latest `showDialog` call.
        waitingDialog.dismiss();
    }

    /**
     * 根据电量返回电量描述
     */
    private String ondistinguishBattery(int num) {
        // The three ranges cover every int, so one label is always returned: 61 gives high, 60 and
        // 30 give mid, and 29 gives low.
        String battery = "";
        if (num > 60) {
            battery = getString(R.string.com_battery_hight);
        } else if (num >= 30 && num <= 60) {
            battery = getString(R.string.com_battery_mid);
        } else if (num < 30) {
            battery = getString(R.string.com_battery_low);
        }
        return battery;
    }
}
