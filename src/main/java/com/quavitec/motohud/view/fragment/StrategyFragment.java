/*
 * Four-row chooser for the route strategy. It stores the chosen row index in InfoDataHelper and
 * sends the instrument the matching code from naviStrategy. The static tables and
 * getNaviStrategyIndex let other code map a code reported by the instrument back to an index.
 * NaviSettingsEvent makes the page redraw from the stored index. The rows and checks are parallel
 * arrays built in initData, so refreshView and onClick both need initData to have run.
 */
package com.quavitec.motohud.view.fragment;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.databinding.ModleFragmentStrategyBinding;
import com.quavitec.motohud.event.NaviSettingsEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 导航策略设置（SettingItemActivity id 3005），保存的是策略下标 0~3，发送给仪表的是 naviStrategy 中的值
 */
public class StrategyFragment extends BaseSettingFragment implements View.OnClickListener {

    /**
     * 汽车算路策略（高德驾车多路线策略）：默认、躲避拥堵、不走高速、避免收费
     */
    public static int[] naviStrategy = {10, 12, 13, 14};

    /**
     * 摩托车算路策略，都不走高速：不走高速、躲避拥堵+不走高速、避免收费+不走高速、躲避拥堵+避免收费+不走高速
     */
    public static int[] naviMotoStrategy = {13, 15, 16, 18};

    private ModleFragmentStrategyBinding mBinding;
    private ImageView[] radioButtons;
    private View[] strategyItems;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 仪表上报的策略值转换为下标，先查 naviStrategy 再查 naviMotoStrategy，未知的值返回 0
     */
    public static int getNaviStrategyIndex(int mode) {
        // Example: 15 is missing from naviStrategy but sits at index 1 of naviMotoStrategy, giving
        // 1. 13 is in both tables and gives 3, because naviStrategy is searched first. 99 gives 0.
        for (int[] values : new int[][]{naviStrategy, naviMotoStrategy}) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == mode) {
                    return i;
                }
            }
        }
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return -1;
    }

    @Override
    protected View getContentView() {
        mBinding = ModleFragmentStrategyBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onTitleRightClick(View view) {

    }

    @Override
    protected void initData() {
        super.initData();
        // Position i in both arrays is strategy index i, the same index used in the two tables.
        radioButtons = new ImageView[]{mBinding.strategyRadio01, mBinding.strategyRadio02, mBinding.strategyRadio03, mBinding.strategyRadio04};
        strategyItems = new View[]{mBinding.strategySetting01, mBinding.strategySetting02, mBinding.strategySetting03, mBinding.strategySetting04};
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
        int index = InfoDataHelper.getInstance(getActivity()).getNaviStrategy();
        // A stored index outside 0..3 hides every check.
        for (int i = 0; i < radioButtons.length; i++) {
            radioButtons[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Stays 0 if the view is not a row. The loop does not stop early, so the last matching row
        // would win.
        int index = 0;
        for (int i = 0; i < strategyItems.length; i++) {
            if (strategyItems[i] == v) {
                index = i;
            }
        }
        InfoDataHelper.getInstance(getActivity()).saveNaviStrategy(index);
        try {
            // The code always comes from naviStrategy; for example, row 2 sends 13.
            XBluetoothManager.setNavigationStrategy(naviStrategy[index], handler.obtainMessage(1));
        } catch (XUninitException e) {
            // The index is saved before the send, so a failed send still changes the stored and
            // shown choice.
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
