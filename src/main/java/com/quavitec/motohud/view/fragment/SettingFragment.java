/*
 * Settings hub with two rows and a switch. Each row opens SettingActivity with a title and a
 * numeric id. The switch toggles the virtual key. Its state lives in InfoDataHelper under
 * KeyFloatView.VIRTUAL_KEY and defaults to off. Each user toggle saves the new state and then
 * posts a VirtualKeyEvent carrying it.
 */
package com.quavitec.motohud.view.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.quavitec.base.BaseFragment;
import com.quavitec.motohud.R;
import com.quavitec.motohud.event.VirtualKeyEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.service.KeyFloatView;
import com.quavitec.motohud.view.SettingActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页：账号设置、关于，以及虚拟按键开关
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Switch mSwitchVirtualKey;

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        mRoot.findViewById(R.id.rl_setting_account).setOnClickListener(this);
        mRoot.findViewById(R.id.rl_setting_about).setOnClickListener(this);
        mSwitchVirtualKey = mRoot.findViewById(R.id.sw_setting_virtual_key);
        // 先显示保存的状态再设置监听，初始化时不发送事件
        mSwitchVirtualKey.setChecked(InfoDataHelper.getInstance(getContext()).getSettingBoolean(KeyFloatView.VIRTUAL_KEY, false));
        mSwitchVirtualKey.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_account:
                // The ids are passed unchanged as the "id" extra, and the titles come from string
                // resources.
                startSettingActivity(getString(R.string.setting_account), 1015);
                break;
            case R.id.rl_setting_about:
                startSettingActivity(getString(R.string.setting_about), 1013);
                break;
        }
    }

    /**
     * 虚拟按键开关：保存后通知 BleCommService 显示或移除悬浮按键
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Saving before posting means a subscriber that reads the setting back already sees the
        // new value.
        InfoDataHelper.getInstance(getContext()).saveSettingValue(KeyFloatView.VIRTUAL_KEY, isChecked);
        EventBus.getDefault().post(new VirtualKeyEvent(isChecked));
    }

    /**
     * The extras use the keys "title" and "id"; the receiving activity must read them under the
     * same names.
     */
    private void startSettingActivity(String title, int id) {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
