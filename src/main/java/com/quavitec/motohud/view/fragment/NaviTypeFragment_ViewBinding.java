/*
 * Fills NaviTypeFragment's two list fields from the inflated layout. radioButtons gets the
 * ImageViews car_radio_01 and car_radio_02, and strategyItems gets the RelativeLayouts
 * car_setting_01 and car_setting_02, each in that order, so index 0 and index 1 follow the ids'
 * numbering in both lists.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class NaviTypeFragment_ViewBinding implements Unbinder {
  private NaviTypeFragment target;

  public NaviTypeFragment_ViewBinding(NaviTypeFragment target, View source) {
    this.target = target;

    // Every id is required, so a missing view throws here rather than leaving a shorter list.
    target.radioButtons = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.car_radio_01, "field 'radioButtons'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.car_radio_02, "field 'radioButtons'", ImageView.class));
    target.strategyItems = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.car_setting_01, "field 'strategyItems'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.car_setting_02, "field 'strategyItems'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    // The reference is nulled before the fields, so calling unbind a second time throws.
    NaviTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioButtons = null;
    target.strategyItems = null;
  }
}
