/*
 * Assigns NavigateFragment's six @BindView fields from the inflated layout: the search row, the
 * destination panel, the map, the address and distance texts, and the start button. Each lookup is
 * required, so a missing id or a view of another class throws as soon as the binding is built.
 * unbind drops the fragment reference first, then nulls every field, and throws
 * IllegalStateException if it is called again.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quavitec.motohud.R;

public class NavigateFragment_ViewBinding implements Unbinder {
  private NavigateFragment target;

  public NavigateFragment_ViewBinding(NavigateFragment target, View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ly_navigate_search, "field 'linearLayout'", RelativeLayout.class);
    target.lvTagView = Utils.findRequiredViewAsType(source, R.id.lv_navi_tag, "field 'lvTagView'", LinearLayout.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_navigate, "field 'mMapView'", MapView.class);
    target.tvAddrName = Utils.findRequiredViewAsType(source, R.id.tv_map_address, "field 'tvAddrName'", TextView.class);
    target.tvDistanceView = Utils.findRequiredViewAsType(source, R.id.tv_map_distance, "field 'tvDistanceView'", TextView.class);
    target.btnStartNavi = Utils.findRequiredViewAsType(source, R.id.btn_address_start, "field 'btnStartNavi'", Button.class);
  }

  @Override
  public void unbind() {
    NavigateFragment target = this.target;
    // A second unbind finds target already null and throws here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.lvTagView = null;
    // After this, mMapView is null, so any map lifecycle call made later through this field would
    // fail.
    target.mMapView = null;
    target.tvAddrName = null;
    target.tvDistanceView = null;
    target.btnStartNavi = null;
  }
}
