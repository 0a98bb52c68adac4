/*
 * Lets the user pick a time of day on two wheels and hands it back as an "HH:mm" string. onCreate
 * builds zero-padded hour and minute lists and restores the stored selection, and each wheel
 * change rewrites tvTime. Confirm passes tvTime's text to the listener, then dismisses.
 * setSelectTime only affects the wheels if called before the first show, because onCreate reads
 * selectHour and selectMin then.
 */
package com.quavitec.motohud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quavitec.base.utils.XLog;
import com.quavitec.base.widget.WheelView;
import com.quavitec.motohud.R;
import com.quavitec.motohud.databinding.DialogTimeSelectBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 时间选择
 */

public class TimeChioceDialog extends Dialog {
    private DialogTimeSelectBinding mBinding;
    private List<String> hours = null;
    private List<String> mins = null;

    /**
     * Used as indexes into hours and mins, so they must stay within 0–23 and 0–59. Otherwise
     * updateSelectTime's lookup throws IndexOutOfBoundsException.
     */
    private int selectHour = 0;
    private int selectMin = 0;

    private OnTimeSelectListener listener;

    public TimeChioceDialog(Context context) {
        super(context, R.style.XAlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        mBinding = DialogTimeSelectBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        //小时和分钟两个列表
        hours = new ArrayList<>();
        // Values below 10 get a leading zero so every entry has two characters; for example, 7
        // becomes "07".
        for (int i = 0; i < 24; i++) {
            if(i < 10){
                hours.add("0" + i);
            }else{
                hours.add( "" + i);
            }
        }

        mins = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if(i<10){
                mins.add("0" + i);
            }else{
                mins.add("" + i);
            }
        }
        mBinding.whHour.setItems(hours);
        mBinding.whHour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // selectedIndex is shifted down by one before use, so an index of 9 gives
                // selectHour 8 and the hour text "08".
                selectHour = selectedIndex-1;//index是从下标1开始的
                updateSelectTime();
            }
        });
        mBinding.whMin.setItems(mins);
        mBinding.whMin.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                selectMin = selectedIndex-1;//index是从下标1开始的
                updateSelectTime();
            }
        });

        mBinding.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text updateSelectTime last wrote, e.g. "08:05", rather than reading
                // the wheels again.
                String selectTime = mBinding.tvTime.getText().toString();
                if(listener != null){
                    listener.onTimeSelected(selectTime);
                }
                dismiss();
            }
        });

        // Applied after setItems, so the wheels open on the time from setSelectTime, or 00:00 if
        // none was set.
        mBinding.whHour.setSeletion(selectHour);
        mBinding.whMin.setSeletion(selectMin);

        // Fills tvTime before any wheel callback has run.
        updateSelectTime();

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onBackPressed() {
        // Closes the dialog on back press, even though onCreate called setCancelable(false).
        dismiss();
    }

    @Override
    public void show() {
        // Runs after super.show(), which on the first call has also run onCreate. Any exception is
        // printed, and the dialog stays shown with its default gravity and width.
        super.show();
        try{
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 设置原始时间
     * @param setTime
     */
    public void setSelectTime(String setTime){
        // Accepts only five characters containing a colon: "08:30" gives hour 8 and minute 30, and
        // anything else keeps the previous values. A non-digit part such as "ab:cd" makes parseInt
        // throw NumberFormatException.
        if(setTime != null && setTime.length() == 5 && setTime.contains(":")){
            String[] list = setTime.split(":");
            selectHour = Integer.parseInt(list[0]);
            selectMin = Integer.parseInt(list[1]);
            XLog.i("Time Setting","Select orgin ， Hour = " + selectHour + " ，Min = " + selectMin);
        }
    }

    /**
     * Needs the lists that onCreate builds, and joins them as "08" + ":" + "05" = "08:05".
     */
    private void updateSelectTime() {
        StringBuilder time = new StringBuilder();
        time.append(hours.get(selectHour)).append(":");
        time.append(mins.get(selectMin));
        mBinding.tvTime.setText(time.toString());
    }

    public void setTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public interface OnTimeSelectListener{
        void onTimeSelected(String selectTime);
    }
}
