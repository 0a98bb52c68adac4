/*
 * Edits the speed warning with an on/off switch and a speed on a seek bar, loaded from
 * InfoDataHelper and committed only through the title's right button. The bar works in offsets
 * from MIN_SPEED: every read adds MIN_SPEED and every write subtracts it. On commit both values
 * are saved, sent to the instrument as two Bluetooth commands and posted as a SpeedEvent, and the
 * activity closes.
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
import com.quavitec.motohud.databinding.ModleFragmentSpeedBinding;
import com.quavitec.motohud.event.SpeedEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 车速预警设置（SettingItemActivity id 4001）：开关和预警车速，点击标题右边的完成保存并发送给仪表
 */
public class SpeedFragment extends BaseSettingFragment {

    /**
     * 预警车速范围 40 ~ 70 km/h（见 HostSettingEvent：关闭 40 50 ~ 70）
     */
    private static final int MIN_SPEED = 40;
    /**
     * Upper end of the range; the bar's max is this minus MIN_SPEED.
     */
    private static final int MAX_SPEED = 70;

    private ModleFragmentSpeedBinding mBinding;

    /**
     * This only supplies the targets for the two command Messages; no handleMessage is defined
     * here.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentLayoutId() {
        return -1;
    }

    @Override
    protected View getContentView() {
        mBinding = ModleFragmentSpeedBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected void initData() {
        super.initData();
        boolean isOpen = InfoDataHelper.getInstance(getContext()).getHostIsspeed();
        int speed = InfoDataHelper.getInstance(getContext()).getHostSpeed();
        // The bar runs 0..30, so a stored 55 becomes progress 15. A stored speed outside 40..70 is
        // clamped by the bar to an end of the range.
        mBinding.sbSpeed.setMax(MAX_SPEED - MIN_SPEED);
        mBinding.sbSpeed.setProgress(speed - MIN_SPEED);
        // The speed can only be adjusted while the warning is on, the same rule the switch
        // listener keeps.
        mBinding.sbSpeed.setEnabled(isOpen);
        mBinding.swSpeed.setChecked(isOpen);
        showSpeed(speed);
    }

    @Override
    protected void setListener() {
        super.setListener();
        mBinding.swSpeed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.sbSpeed.setEnabled(isChecked);
            }
        });
        mBinding.sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Converts progress back to a speed: progress 15 shows "55km/h".
                showSpeed(MIN_SPEED + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void showSpeed(int speed) {
        mBinding.tvSpeed.setText(speed + "km/h");
    }

    @Override
    public void onTitleRightClick(View view) {
        boolean isOpen = mBinding.swSpeed.isChecked();
        // The saved speed always falls within 40..70, because progress cannot leave 0..30.
        int speed = MIN_SPEED + mBinding.sbSpeed.getProgress();
        InfoDataHelper.getInstance(getContext()).saveHostIsSpeed(isOpen);
        InfoDataHelper.getInstance(getContext()).saveHostSpeed(speed);
        try {
            // The switch goes as "1" or "0" and the limit as decimal text. If the first call
            // throws, the second is skipped.
            XBluetoothManager.setSpeedIson(isOpen ? "1" : "0", mHandler.obtainMessage(0));
            XBluetoothManager.setSpeedLimit(Integer.toString(speed), mHandler.obtainMessage(1));
        } catch (XUninitException e) {
            // Failures are only printed; the values stay saved, the event is posted and the page
            // still closes.
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
        SpeedEvent event = new SpeedEvent();
        event.isOpen = isOpen;
        event.speed = Integer.toString(speed);
        EventBus.getDefault().post(event);
        getActivity().finish();
    }
}
