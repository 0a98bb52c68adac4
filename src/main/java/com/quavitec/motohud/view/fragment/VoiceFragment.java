/*
 * Shows three voice prompt choices as rows with check marks and keeps the check mark on the stored
 * choice. Tapping a row saves its index (0, 1 or 2) through InfoDataHelper, sends the same index
 * as a string over Bluetooth through XBluetoothManager, then redraws. A NaviSettingsEvent on the
 * EventBus also redraws. The fragment registers on the bus in initData and unregisters in
 * onDestroy.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindViews;

import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.event.NaviSettingsEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoiceFragment extends BaseSettingFragment implements View.OnClickListener {

    /**
     * The order of ids matters: a view's position in this list is the voice type index that
     * refreshView compares with the stored value. That makes detail 0, concise 1 and mute 2, the
     * same indexes that onClick saves.
     */
    @BindViews({R.id.rb_voice_detail, R.id.rb_voice_concise, R.id.rb_voice_mute})
    List<ImageView> radioButtons;
    @BindViews({R.id.rl_setting_detail, R.id.rl_setting_concise, R.id.rl_setting_mute})
    List<RelativeLayout> voiceItems;

    /**
     * Bound to the main looper, so any reply passed back from XBluetoothManager is handled on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;

        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_voice;
    }

    @Override
    public void onTitleRightClick(View v) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Draws the stored choice before any row can be tapped.
        refreshView();

        for (View v : voiceItems) {
            v.setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * MAIN thread mode lets refreshView touch views whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviSettingsEvent(NaviSettingsEvent event){
        refreshView();
    }

    /**
     *  ui设置
     */
    private void refreshView() {
        // Only the image whose index equals the stored type stays visible. For example, type 1
        // leaves detail GONE, concise VISIBLE and mute GONE, while a type outside 0..2 hides all
        // three.
        int type = InfoDataHelper.getInstance(getActivity()).getVoiceType();
        for (int i = 0; i < radioButtons.size(); i++) {
            radioButtons.get(i).setVisibility(i == type ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        int id;
        // Maps the tapped row to its index in radioButtons order; an unknown id falls back to 0.
        switch (v.getId()) {
            case R.id.rl_setting_detail:
                id = 0;
                break;
            case R.id.rl_setting_concise:
                id = 1;
                break;
            case R.id.rl_setting_mute:
                id = 2;
                break;
            default:
                id = 0;
                break;
        }
        // The choice is saved before sending, so it stays stored even when the Bluetooth call
        // throws, since both exceptions are only logged.
        InfoDataHelper.getInstance(getActivity()).saveVoiceType(id);//存储语音设置

        try {
            XBluetoothManager.setVoiceType(Integer.toString(id), handler.obtainMessage(1));//发送蓝牙指令
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
        // Redraws from the stored value, which now equals id.
        refreshView();
    }

}
