/*
 * Shows the intercom link state read-only, from the state stored in InfoDataHelper and from bus
 * events. initData registers with EventBus and paints the stored state, where status 1 counts as
 * connected. After that, an IntercomBtConnEvent repaints with the reported name and flag, and a
 * StateChangeEvent with state 0 forces the not-connected text. All painting goes through
 * showState, and both subscribers run on the main thread, so they can write the binding directly.
 */
package com.quavitec.motohud.view.fragment;

import android.text.TextUtils;
import android.view.View;

import com.quavitec.base.BaseFragment;
import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.R;
import com.quavitec.motohud.databinding.ModleFragmentConnIntercomBinding;
import com.quavitec.motohud.event.IntercomBtConnEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 对讲（仪表与手机蓝牙）连接状态，只显示状态，没有操作
 */
public class ConnIntercomFragment extends BaseFragment {

    private ModleFragmentConnIntercomBinding mBinding;

    @Override
    protected int getContentLayoutId() {
        // -1 means no layout resource is used; the view comes from getContentView through view
        // binding.
        return -1;
    }

    @Override
    protected View getContentView() {
        mBinding = ModleFragmentConnIntercomBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        InfoDataHelper helper = InfoDataHelper.getInstance(getContext());
        showState(helper.getIntercomStatue() == 1, helper.getConnPhoneName());
    }

    /**
     * 已连接时显示手机名称和已连接，否则显示未连接
     */
    private void showState(boolean connected, String phoneName) {
        if (connected) {
            String state = getString(R.string.dev_connected);
            // A null or empty name shows only the connected text; a name is joined to it with one
            // space.
            mBinding.tvIntercomConState.setText(TextUtils.isEmpty(phoneName) ? state : phoneName + " " + state);
        } else {
            mBinding.tvIntercomConState.setText(R.string.dev_unconnect);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntercomBtConnEvent(IntercomBtConnEvent event) {
        showState(event.isConnected, event.deviceName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateChangeEvent(StateChangeEvent event) {
        // 0：与仪表的蓝牙断开
        if (event.newState == 0) {
            showState(false, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register in initData; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
