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

    @BindViews({R.id.car_radio_01, R.id.car_radio_02})
    List<ImageView> radioButtons;

    @BindViews({R.id.car_setting_01, R.id.car_setting_02})
    List<RelativeLayout> strategyItems;

    private Handler handler = new Handler(Looper.getMainLooper());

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

    private void refreshView() {
        int type = InfoDataHelper.getInstance(getActivity()).getNaviCarType();
        for (int i = 0; i < radioButtons.size(); i++) {
            radioButtons.get(i).setVisibility(i == type ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int type = strategyItems.indexOf(v);
        InfoDataHelper.getInstance(getActivity()).saveNaviCarType(type);
        try {
            XBluetoothManager.setNaviCarType(type, handler.obtainMessage(1));
        } catch (XUninitException e) {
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
