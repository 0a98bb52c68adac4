/*
 * Reuses the parent's two-row choice page with its own layout, but reads and writes the navigation
 * view mode instead of the car type.
 */
package com.quavitec.motohud.view.fragment;

import com.quavitec.motohud.R;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.helper.InfoDataHelper;

/**
 * 导航视图设置（SettingItemActivity id 3007）：0 仪表显示，1 地图显示；页面与车型设置相同
 */
public class NaviViewFragment extends NaviTypeFragment {

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_view_mode;
    }

    @Override
    protected int getSelected() {
        return InfoDataHelper.getInstance(getActivity()).getNaviViewMode();
    }

    @Override
    protected void select(int mode) throws XUninitException, XDisconnectException {
        // Saves before sending, like the parent, so a send that throws still leaves the new mode
        // stored and shown.
        InfoDataHelper.getInstance(getActivity()).saveNaviViewMode(mode);
        XBluetoothManager.setNaviViewMode(mode, handler.obtainMessage(1));
    }
}
