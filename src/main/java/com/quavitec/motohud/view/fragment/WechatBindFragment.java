/*
 * Shows whether the connected HUD is bound to a WeChat account and lets the user start binding it.
 * initData shows a loading dialog and asks UserController for the bind info, which replies to
 * mHandler with what 0. The bind button asks for a bind URL with what 1, but only while Bluetooth
 * is connected. mHandler hides the dialog, then either fills the labels from the reply bundle or
 * from stored InfoDataHelper values, or opens the URL through a viewing Intent. Failed replies
 * show a toast that appends the text carried in msg.obj.
 */
package com.quavitec.motohud.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.UserController;

public class WechatBindFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.btn_wx_bind)
    Button btnBondWx;
    @BindView(R.id.tv_bond_hint)
    TextView tvBondHint;
    @BindView(R.id.tv_bond_state)
    TextView tvBondState;
    @BindView(R.id.tv_bond_sn)
    TextView tvBondSn;
    @BindView(R.id.tv_bond_time)
    TextView tvBondTime;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_model)
    TextView tvDevModel;
    @BindView(R.id.tv_wechat_name)
    TextView tvWxName;


    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // what 0 is the bind info reply from getBondInfo, what 1 is the bind URL reply from
            // bond2Wx; arg1 0 means success. Both only show or open something, so a reply after
            // the screen has closed is dropped.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        // On success, msg.obj holds a Boolean that picks the bound branch or the
                        // unbound branch. In the bound branch the Bundle carries the keys sn,
                        // time, wx_name and model.
                        boolean isConnected = (Boolean) msg.obj;
                        if (isConnected) {
                            Bundle bundle = msg.getData();
                            String mHost = bundle.getString("sn");
                            String time = bundle.getString("time");
                            String wxName = bundle.getString("wx_name");
                            String model = bundle.getString("model");

                            tvBondState.setText(R.string.dev_binded);
                            tvUserName.setVisibility(View.VISIBLE);
                            tvBondSn.setVisibility(View.VISIBLE);
                            tvBondTime.setVisibility(View.VISIBLE);
                            tvWxName.setVisibility(View.VISIBLE);
                            tvDevModel.setVisibility(View.VISIBLE);

                            // With no stored name, the literal prefix plus the app ID stands in as
                            // the user name.
                            String user = InfoDataHelper.getInstance(getContext()).getInfoName();
                            if (TextUtils.isEmpty(user)) {
                                user = "用户_" + InfoDataHelper.getInstance(getContext()).getAppID();
                            }
                            tvUserName.setText(String.format(getString(R.string.wx_user_name), user));
                            // The serial is shown upper-case, so "ab12" becomes "AB12".
                            String sn = mHost.toUpperCase();
                            tvBondSn.setText(String.format(getString(R.string.wx_dev_sn), sn));
                            tvBondTime.setText(String.format(getString(R.string.wx_dev_time), time));
                            tvBondHint.setText(R.string.bonded_wx_hint);
                            tvWxName.setText(String.format(getString(R.string.wx_bond_name), wxName));
                            tvDevModel.setText(String.format(getString(R.string.wx_dev_model), model));
                        } else {
                            try {
                                // With no binding, the details come from the locally stored host
                                // SN, user name and device model, and the WeChat name shows the
                                // unbind text. The bind button is shown only while Bluetooth is
                                // connected.
                                if (XBluetoothManager.isConnected()) {
                                    tvBondState.setText(R.string.dev_unbind);
                                    tvUserName.setVisibility(View.VISIBLE);
                                    btnBondWx.setVisibility(View.VISIBLE);
                                    tvBondSn.setVisibility(View.VISIBLE);
                                    tvDevModel.setVisibility(View.VISIBLE);
                                    tvWxName.setVisibility(View.VISIBLE);

                                    String sn = InfoDataHelper.getInstance(getContext()).getHostSN();
                                    sn = sn.toUpperCase();
                                    tvBondSn.setText(String.format(getString(R.string.wx_dev_sn), sn));
                                    String user = InfoDataHelper.getInstance(getContext()).getInfoName();
                                    if (TextUtils.isEmpty(user)) {
                                        user = "用户_" + InfoDataHelper.getInstance(getContext()).getAppID();
                                    }
                                    tvUserName.setText(String.format(getString(R.string.wx_user_name), user));
                                    String model = InfoDataHelper.getInstance(getContext()).getDeviceModel();
                                    tvDevModel.setText(String.format(getString(R.string.wx_dev_model), model));
                                    tvWxName.setText(String.format(getString(R.string.wx_bond_name), getString(R.string.unbind)));
                                } else {
                                    tvBondState.setText(R.string.dev_unbind_bt_unconnect);
                                    btnBondWx.setVisibility(View.GONE);
                                }
                                // The bind hint is set in both Bluetooth cases, but it is skipped
                                // when isConnected throws XUninitException.
                                tvBondHint.setText(R.string.bind_wx_hint);
                            } catch (XUninitException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // In the failure case msg.obj carries the error text appended to the
                        // toast.
                        ToastUtil.showLong(getActivity(), getString(R.string.wx_bond_fail) + (String) msg.obj);
                    }
                    break;
                case 1:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        // On success the reply object is the bind URL string.
                        String url = (String) msg.obj;
                        jump2WxBind(url);
                    } else {
                        ToastUtil.showLong(getActivity(), getString(R.string.wx_connect_fail) + (String) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_wechat;
    }

    @Override
    protected void initData() {
        super.initData();

        btnBondWx.setOnClickListener(this);
        // The request starts before the connection text below is set, so the later reply
        // overwrites tvBondState with the bind state.
        getBondInfo();

        try {
            if (XBluetoothManager.isConnected()) {
                tvBondState.setText(R.string.dev_connected);
            } else {
                tvBondState.setText(R.string.dev_unconnect);
            }
        } catch (XUninitException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_wx_bind) {
            bond2Wx();
        }
    }

    private void getBondInfo() {
        // The dialog shown here is closed by case 0 of mHandler, whether the reply succeeds or
        // fails.
        showProgressDialog(getString(R.string.data_loading_hint));
        UserController.getWXBondInfo(getContext(), mHandler.obtainMessage(0));
    }

    private void bond2Wx() {
        try {
            boolean isConnected = XBluetoothManager.isConnected();
            // The stored host SN is sent as the device identifier for the URL request, and it is
            // also logged with the connection state.
            String host = InfoDataHelper.getInstance(getContext()).getHostSN();
            XLog.i("WxBind", "当前主机连接状态：" + (isConnected ? "已连接" : "未连接") + " , 设备SN:" + host);
            if (isConnected) {
                showProgressDialog(getString(R.string.operate_holding));
                UserController.getWXBondUrl(getContext(), host, mHandler.obtainMessage(1));
            } else {
                ToastUtil.showLong(getActivity(), R.string.dev_conn_first_alert);
            }

        } catch (XUninitException e) {
            e.printStackTrace();
        }
    }

    private void jump2WxBind(String url) {
        XLog.i("WxBind", "跳转到微信：" + url);
        // ACTION_VIEW with the parsed URI lets the system choose an app that can open the link.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        startActivity(intent);
    }
}
