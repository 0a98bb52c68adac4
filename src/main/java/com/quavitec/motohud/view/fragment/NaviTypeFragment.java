/*
 * Single-choice page where the stored value is the position of a row in strategyItems. Clicking a
 * row saves that position, sends it to the instrument and shows only the matching check. The value
 * is read through getSelected and written through select, which subclasses override to reuse the
 * page for another setting. While alive, the page redraws on NaviSettingsEvent so the check
 * follows changes made elsewhere.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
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

/**
 * 导航车型设置（SettingItemActivity id 3006）：0 摩托车，1 汽车
 */
public class NaviTypeFragment extends BaseSettingFragment implements View.OnClickListener {

    /**
     * Both lists are in the same order as the stored value: position i belongs to type i.
     */
    @BindViews({R.id.car_radio_01, R.id.car_radio_02})
    List<ImageView> radioButtons;

    @BindViews({R.id.car_setting_01, R.id.car_setting_02})
    List<RelativeLayout> strategyItems;

    /**
     * Package-visible so subclasses can build the Bluetooth reply Message from it; no
     * handleMessage is defined here.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_car_type;
    }

    @Override
    public void onTitleRightClick(View v) {

    }

    @Override
    protected void initData() {
        super.initData();
        refreshView();
        for (View v : strategyItems) {
            v.setOnClickListener(this);
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNaviSettingsEvent(NaviSettingsEvent event) {
        refreshView();
    }

    /**
     * 当前选中项
     */
    protected int getSelected() {
        return InfoDataHelper.getInstance(getActivity()).getNaviCarType();
    }

    /**
     * 保存选中项并发送给仪表
     */
    protected void select(int type) throws XUninitException, XDisconnectException {
        InfoDataHelper.getInstance(getActivity()).saveNaviCarType(type);
        XBluetoothManager.setNaviCarType(type, handler.obtainMessage(1));
    }

    private void refreshView() {
        int type = getSelected();
        for (int i = 0; i < radioButtons.size(); i++) {
            // A stored value outside 0..1 leaves every check hidden.
            radioButtons.get(i).setVisibility(i == type ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // Only the rows in strategyItems get this listener, so indexOf yields the row's
            // position, 0 or 1.
            select(strategyItems.indexOf(v));
        } catch (XUninitException e) {
            // select saves before it sends, so after this failure the new value is still stored
            // and the refresh below shows it.
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
        refreshView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
