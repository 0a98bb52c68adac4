/*
 * Lets the user type a password so the device joins the WiFi network named in the "title" extra.
 * The password is sent over Bluetooth with XBluetoothManager.connectWifi, and a progress dialog is
 * shown. The outcome arrives separately as a WifiStatueEvent on EventBus: status 1 returns
 * RESULT_OK with "wifiresult" and "name" and finishes the activity, and any other status shows a
 * failure toast. The fragment is registered with EventBus in initData and unregistered in
 * onDestroy, so results are received only while it exists.
 */
package com.quavitec.motohud.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;

import com.quavitec.base.BaseFragment;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.databinding.ModleFragmentConWifiBinding;
import com.quavitec.motohud.event.WifiStatueEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 输入密码让仪表连接 WiFi（SettingActivity id 1005，"title" 为 ssid，"level" 为信号等级），
 * 连接成功后返回 "wifiresult" 和 "name"
 */
public class ConWifiFragment extends BaseFragment implements View.OnClickListener {

    private ModleFragmentConWifiBinding mBinding;
    private String ssid;

    /**
     * 蓝牙指令发送结果：arg1 为 0 表示发送失败；连接结果由 WifiStatueEvent 返回
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any arg1 other than 0 is ignored, so the dialog stays open until the WifiStatueEvent
            // closes it.
            if (msg.what == 0 && msg.arg1 == 0) {
                hideProgressDailog();
                ToastUtil.showLong(getContext(), R.string.sending_fail);
            }
        }
    };

    @Override
    protected int getContentLayoutId() {
        return -1;
    }

    @Override
    protected View getContentView() {
        mBinding = ModleFragmentConWifiBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        Intent intent = getActivity().getIntent();
        ssid = intent.getStringExtra("title");
        // A missing "level" extra defaults to 0.
        int level = intent.getIntExtra("level", 0);
        // 与 WifiAdapter 相同：2、3 级用对应图标，其他用 4 级图标
        int resLevel = R.drawable.ic_wifi_level4;
        // For example, level 0, 1 or 4 all keep the level-4 icon; only 2 and 3 change it.
        if (level == 2) {
            resLevel = R.drawable.ic_wifi_level2;
        } else if (level == 3) {
            resLevel = R.drawable.ic_wifi_level3;
        }
        mBinding.tvSignalLevel.setCompoundDrawablesWithIntrinsicBounds(0, 0, resLevel, 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBinding.btnWifiCon.setOnClickListener(this);
        mBinding.btnWifiCancel.setOnClickListener(this);
        mBinding.ivWifiHide.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 选中时显示密码
                mBinding.etWifiInput.setTransformationMethod(isChecked
                        ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                mBinding.etWifiInput.setSelection(mBinding.etWifiInput.getText().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.btnWifiCancel) {
            getActivity().finish();
        } else if (v == mBinding.btnWifiCon) {
            String password = mBinding.etWifiInput.getText().toString();
            try {
                // The password is sent as typed, and an empty one is not rejected here.
                XBluetoothManager.connectWifi(ssid, password, mHandler.obtainMessage(0));
                // The dialog is shown only after connectWifi returns, so if connectWifi throws,
                // the catch blocks below run and no dialog is left open.
                showProgressDialog(getString(R.string.operate_holding));
            } catch (XUninitException e) {
                e.printStackTrace();
            } catch (XDisconnectException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiStatueEvent(WifiStatueEvent event) {
        hideProgressDailog();
        // Only status 1 counts as connected; every other value shows the generic failure toast and
        // keeps the page open.
        if (event.statue == 1) {
            Intent data = new Intent();
            data.putExtra("wifiresult", true);
            data.putExtra("name", ssid);
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else {
            ToastUtil.showLong(getContext(), R.string.fail);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further WifiStatueEvents reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
