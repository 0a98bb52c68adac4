/*
 * Edits one of two light settings, picked by the setting_type argument: type 0 uses the am option
 * list and the stored am setting, type 1 the st ones. initData restores the stored JSON into the
 * switch, the auto-mode check marks, the start and end times, and the list selection. User clicks
 * then change that screen state. onTitleRightClick reads the state back, saves it as JSON, sends
 * it over Bluetooth and closes the activity. Until then the screen itself holds the working
 * values; autoSelectIndex is the only one kept in a field.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.ChioceAdapter;
import com.quavitec.motohud.bean.LightSetting;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.databinding.ModleFragmentLedCtrlBinding;
import com.quavitec.motohud.dialog.TimeChioceDialog;
import com.quavitec.motohud.helper.InfoDataHelper;

import java.util.ArrayList;
import java.util.List;

public class LedCtrlFragment extends BaseSettingFragment implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    private ModleFragmentLedCtrlBinding mBinding;
    /**
     * Either 0 or 1, taken from the setting_type argument. Any other value leaves the option list
     * empty, and nothing is restored or saved.
     */
    private int mType = 0;
    private ChioceAdapter mAdapter;
    /**
     * Auto mode chosen on screen: 0, 1 or 2 for the close, night and time rows. Only
     * selectAutoType writes it, and onTitleRightClick reads it.
     */
    private int autoSelectIndex = 0;
    /**
     * Setting restored from storage, or created in onTitleRightClick when nothing was stored. That
     * same object is filled and serialized when saving.
     */
    private LightSetting lsSetting = null;

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        if (bundle != null) {
            // A missing key yields 0 from Bundle.getInt, so the am setting is the default.
            mType = bundle.getInt("setting_type");
        }
    }

    @Override
    protected View getContentView() {
        // The content view is inflated through a view binding, and later methods reach every view
        // through mBinding's fields.
        mBinding = ModleFragmentLedCtrlBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    protected int getContentLayoutId() {
        return -1;
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new ChioceAdapter(getContext());
        List<String> itemConten = new ArrayList<>();
        String jsonLight = null;
        if (mType == 0) {
            String itemConts[] = getResources().getStringArray(R.array.setting_light_type_am);
            for (String contentItem : itemConts) {
                itemConten.add(contentItem);
            }
            jsonLight = InfoDataHelper.getInstance(getContext()).getHostLightAm();
        } else if (mType == 1) {
            String itemConts[] = getResources().getStringArray(R.array.setting_light_type_st);
            for (String contentItem : itemConts) {
                itemConten.add(contentItem);
            }
            jsonLight = InfoDataHelper.getInstance(getContext()).getHostLightSt();
        }

        // Nothing is parsed when no JSON was stored, so lsSetting stays null and the screen keeps
        // its layout defaults.
        if (!TextUtils.isEmpty(jsonLight)) {
            lsSetting = JSONObject.parseObject(jsonLight, LightSetting.class);
        }

        if (lsSetting != null) {
            mBinding.swEnable.setChecked(lsSetting.enable);
            // Restoring the auto mode also sets autoSelectIndex and the visible check mark, so an
            // unchanged screen saves the stored value back.
            selectAutoType(lsSetting.autoState);
            mBinding.tvStartTime.setText(lsSetting.startTime);
            mBinding.tvEndTime.setText(lsSetting.endTime);
            // The stored mode is a position in the option list and is handed to the adapter as its
            // selected position.
            mAdapter.setSelectPoistion(lsSetting.mode);
        }

        mAdapter.setItemList(itemConten);
        mBinding.lsContent.setAdapter(mAdapter);
    }


    @Override
    protected void setListener() {
        super.setListener();
        mBinding.itemAutoClose.setOnClickListener(this);
        mBinding.itemAutoNight.setOnClickListener(this);
        mBinding.itemAutoTime.setOnClickListener(this);
        mBinding.itemStartTime.setOnClickListener(this);
        mBinding.itemEndTime.setOnClickListener(this);

        mBinding.lsContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position becomes the selection and the list is redrawn. This position
                // is what gets sent as the mode when saving.
                mAdapter.setSelectPoistion(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onTitleRightClick(View view) {
        // Values are read from the screen rather than from lsSetting, so whatever is shown at save
        // time is what gets stored and sent.
        final boolean isEnable = mBinding.swEnable.isChecked();
        final int mode = mAdapter.getSelectPoistion();
        final String startTime = mBinding.tvStartTime.getText().toString();
        final String endTime = mBinding.tvEndTime.getText().toString();

        if (lsSetting == null) {
            lsSetting = new LightSetting();
        }
        if (mType == 0) {
            // lsSetting is parsed from stored JSON when present, otherwise created fresh above.
            lsSetting.enable = isEnable;
            lsSetting.startTime = startTime;
            lsSetting.endTime = endTime;
            lsSetting.autoState = autoSelectIndex;
            lsSetting.mode = mode;
            // Storage is written before the Bluetooth send, so the saved setting changes even when
            // the send throws.
            InfoDataHelper.getInstance(getContext()).saveHostLightAm(JSONObject.toJSONString(lsSetting));
            try {
                // If Bluetooth is uninitialized or disconnected, the exception is only printed.
                // The reply message goes to mhandler.
                XBluetoothManager.sendAmLightSetting(isEnable, autoSelectIndex, mode, startTime, endTime, mhandler.obtainMessage(1));
            } catch (XUninitException e) {
                e.printStackTrace();
            } catch (XDisconnectException e) {
                e.printStackTrace();
            }
        } else if (mType == 1) {
            lsSetting.enable = isEnable;
            lsSetting.startTime = startTime;
            lsSetting.endTime = endTime;
            lsSetting.autoState = autoSelectIndex;
            lsSetting.mode = mode;
            InfoDataHelper.getInstance(getContext()).saveHostLightSt(JSONObject.toJSONString(lsSetting));
            try {
                XBluetoothManager.sendStLightSetting(isEnable, autoSelectIndex, mode, startTime, endTime, mhandler.obtainMessage(1));
            } catch (XUninitException e) {
                e.printStackTrace();
            } catch (XDisconnectException e) {
                e.printStackTrace();
            }
        }
        // The activity closes after saving, whatever the outcome of the send.
        getActivity().finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }

    @Override
    public void onClick(View v) {
        // The three auto rows map to indices 0, 1 and 2. The two time rows open the time dialog
        // for the start or end time.
        switch (v.getId()) {
            case R.id.item_auto_close:
                selectAutoType(0);
                break;
            case R.id.item_auto_night:
                selectAutoType(1);
                break;
            case R.id.item_auto_time:
                selectAutoType(2);
                break;
            case R.id.item_start_time:
                showTimeSelectDialog(0);
                break;
            case R.id.item_end_time:
                showTimeSelectDialog(1);
                break;
        }
    }

    /**
     * Shows only the check mark of the chosen row and reveals the time rows only for index 2.
     * Example: selectAutoType(2) sets autoSelectIndex to 2, hides the first two check marks, and
     * shows the third plus lvTimeSet. selectAutoType(0) hides lvTimeSet again, though the time
     * texts keep their values and are still saved.
     */
    private void selectAutoType(int selectIndex) {
        autoSelectIndex = selectIndex;
        mBinding.itemChioceState01.setVisibility(selectIndex == 0 ? View.VISIBLE : View.GONE);
        mBinding.itemChioceState02.setVisibility(selectIndex == 1 ? View.VISIBLE : View.GONE);
        mBinding.itemChioceState03.setVisibility(selectIndex == 2 ? View.VISIBLE : View.GONE);
        mBinding.lvTimeSet.setVisibility(selectIndex == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * selectType 0 edits the start time and 1 the end time. The dialog starts at the label's
     * current text, and the chosen time string is written back to the same label as is.
     */
    private void showTimeSelectDialog(int selectType) {
        TimeChioceDialog timeChioceDialog = new TimeChioceDialog(getActivity());
        if (selectType == 0) {
            timeChioceDialog.setSelectTime(mBinding.tvStartTime.getText().toString());
        } else if (selectType == 1) {
            timeChioceDialog.setSelectTime(mBinding.tvEndTime.getText().toString());
        }
        timeChioceDialog.setTimeSelectListener(new TimeChioceDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(String time) {
                if (selectType == 0) {
                    mBinding.tvStartTime.setText(time);
                } else if (selectType == 1) {
                    mBinding.tvEndTime.setText(time);
                }
            }
        });
        timeChioceDialog.show();
    }

    /**
     * Receives the replies to the Bluetooth sends made on save. handleMessage passes them on to
     * the default handling only.
     */
    private Handler mhandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
