/*
 * Connects the fragment's view fields to views looked up by id in a given root view, and clears
 * them again on unbind. The constructor fills every field through Utils.findRequiredViewAsType,
 * which fails when a view is absent or of the wrong type. unbind nulls the same fields and can
 * succeed only once for each binding.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class ChioceSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private ChioceSettingFragment target;

  /**
   * Each lookup passes a field description that appears in the error raised when the id is missing
   * or the view has another class; sixteen fields are assigned.
   */
  public ChioceSettingFragment_ViewBinding(ChioceSettingFragment target, View source) {
    this.target = target;

    target.chioceLiseView = Utils.findRequiredViewAsType(source, R.id.chioce_item_list, "field 'chioceLiseView'", ListView.class);
    target.topItemView = Utils.findRequiredViewAsType(source, R.id.top_switch_view, "field 'topItemView'", RelativeLayout.class);
    target.botmItemView = Utils.findRequiredViewAsType(source, R.id.iv_triprec_bottom, "field 'botmItemView'", LinearLayout.class);
    target.topUnderHintView = Utils.findRequiredViewAsType(source, R.id.auto_call_hint, "field 'topUnderHintView'", TextView.class);
    target.topSwitchView = Utils.findRequiredViewAsType(source, R.id.sw_top_view, "field 'topSwitchView'", Switch.class);
    target.botmSwitchView = Utils.findRequiredViewAsType(source, R.id.sw_bottom, "field 'botmSwitchView'", Switch.class);
    target.autoSwitchView = Utils.findRequiredViewAsType(source, R.id.sw_auto_start, "field 'autoSwitchView'", Switch.class);
    target.triprecItem1 = Utils.findRequiredViewAsType(source, R.id.triprec_time_1, "field 'triprecItem1'", RelativeLayout.class);
    target.triprecItem3 = Utils.findRequiredViewAsType(source, R.id.triprec_time_3, "field 'triprecItem3'", RelativeLayout.class);
    target.triprecItem5 = Utils.findRequiredViewAsType(source, R.id.triprec_time_5, "field 'triprecItem5'", RelativeLayout.class);
    target.triprecSelected1 = Utils.findRequiredViewAsType(source, R.id.item_chioce_time1, "field 'triprecSelected1'", ImageView.class);
    target.triprecSelected3 = Utils.findRequiredViewAsType(source, R.id.item_chioce_time3, "field 'triprecSelected3'", ImageView.class);
    target.triprecSelected5 = Utils.findRequiredViewAsType(source, R.id.item_chioce_time5, "field 'triprecSelected5'", ImageView.class);
    target.tvTriprecTime1 = Utils.findRequiredViewAsType(source, R.id.tv_triprec_time_1, "field 'tvTriprecTime1'", TextView.class);
    target.tvTriprecTime2 = Utils.findRequiredViewAsType(source, R.id.tv_triprec_time_2, "field 'tvTriprecTime2'", TextView.class);
    target.tvTriprecTime3 = Utils.findRequiredViewAsType(source, R.id.tv_triprec_time_3, "field 'tvTriprecTime3'", TextView.class);
  }

  /**
   * Copies the target to a local, clears this.target, then nulls every view field so the fragment
   * stops holding the old view hierarchy.
   */
  @Override
  public void unbind() {
    ChioceSettingFragment target = this.target;
    // A second call finds target null and throws IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chioceLiseView = null;
    target.topItemView = null;
    target.botmItemView = null;
    target.topUnderHintView = null;
    target.topSwitchView = null;
    target.botmSwitchView = null;
    target.autoSwitchView = null;
    target.triprecItem1 = null;
    target.triprecItem3 = null;
    target.triprecItem5 = null;
    target.triprecSelected1 = null;
    target.triprecSelected3 = null;
    target.triprecSelected5 = null;
    target.tvTriprecTime1 = null;
    target.tvTriprecTime2 = null;
    target.tvTriprecTime3 = null;
  }
}
