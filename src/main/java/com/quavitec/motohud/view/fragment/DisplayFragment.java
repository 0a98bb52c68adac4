/*
 * Edits the instrument brightness with an auto switch and a seek bar, both loaded from
 * InfoDataHelper. Changes are committed only when the title's right button is pressed. While
 * editing, the switch enables or disables the bar and the bar copies its value into the label.
 * onTitleRightClick saves both values, sends them over Bluetooth, posts a DisplayEvent and closes
 * the activity. Leaving the page any other way discards the edits.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.databinding.ModleFragmentDisplayBinding;
import com.quavitec.motohud.event.DisplayEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 仪表亮度设置（SettingItemActivity id 4002）：自动亮度开关和亮度值，点击标题右边的完成保存并发送给仪表
 */
public class DisplayFragment extends BaseSettingFragment {

    /**
     * The stored brightness is used directly as progress, so brightness is taken on a 0 to 100
     * scale.
     */
    private static final int MAX_DISPLAY = 100;

    private ModleFragmentDisplayBinding mBinding;

    /**
     * This only supplies the target for the Message passed to XBluetoothManager; no handleMessage
     * is defined, so replies are not acted on here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentLayoutId() {
        return -1;
    }

    @Override
    protected View getContentView() {
        mBinding = ModleFragmentDisplayBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        int display = InfoDataHelper.getInstance(getContext()).getHostDisolay();
        boolean isAuto = InfoDataHelper.getInstance(getContext()).getHostInfoDisplayAuto();
        mBinding.sbDisplay.setMax(MAX_DISPLAY);
        mBinding.sbDisplay.setProgress(display);
        // The bar is locked while auto brightness is on, which is the same rule the switch
        // listener enforces later.
        mBinding.sbDisplay.setEnabled(!isAuto);
        mBinding.swHostDisplayAuto.setChecked(isAuto);
        mBinding.tvDisplay.setText("" + display);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBinding.swHostDisplayAuto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 自动亮度时不能手动调节
                mBinding.sbDisplay.setEnabled(!isChecked);
            }
        });
        mBinding.sbDisplay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the raw progress, because the bar scale is already the brightness value.
                mBinding.tvDisplay.setText("" + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void onTitleRightClick(View view) {
        boolean isAuto = mBinding.swHostDisplayAuto.isChecked();
        int display = mBinding.sbDisplay.getProgress();
        InfoDataHelper.getInstance(getContext()).saveHostDisplay(display);
        InfoDataHelper.getInstance(getContext()).saveHostInfoDisplayAuto(isAuto);
        // An uninitialized or disconnected link only prints the exception: the values stay saved,
        // the event is still posted and the page still closes.
        try {
            // 第二个参数以 "mode" 发送：1 自动，0 手动
            XBluetoothManager.setHostDisplay(display, isAuto ? 1 : 0, mHandler.obtainMessage(0));
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
        DisplayEvent event = new DisplayEvent();
        // isDisplay carries the auto flag and display carries the brightness as text, for example
        // progress 65 becomes "65".
        event.isDisplay = isAuto;
        event.display = Integer.toString(display);
        EventBus.getDefault().post(event);
        getActivity().finish();
    }
}
