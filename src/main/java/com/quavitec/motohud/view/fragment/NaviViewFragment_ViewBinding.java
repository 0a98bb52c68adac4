/*
 * Gives NaviViewFragment the same bindings NaviTypeFragment gets: radioButtons holds the
 * car_radio_01 and car_radio_02 ImageViews and strategyItems the car_setting_01 and car_setting_02
 * RelativeLayouts, in that order. Each lookup is required and fails fast on a missing id or wrong
 * class.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class NaviViewFragment_ViewBinding implements Unbinder {
  private NaviViewFragment target;

  public NaviViewFragment_ViewBinding(NaviViewFragment target, View source) {
    this.target = target;

    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.car_radio_01, "field 'radioButtons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.car_radio_02, "field 'radioButtons'", ImageView.class));
    target.strategyItems = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.car_setting_01, "field 'strategyItems'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.car_setting_02, "field 'strategyItems'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    // unbind can run only once per binding, because the first call nulls target and any later call
    // throws IllegalStateException.
    NaviViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;
    target.strategyItems = null;
  }
}
