/*
 * Fills NavigateSettingFragment's bound view fields by looking up each id in the inflated root
 * view, and clears them again in unbind.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class NavigateSettingFragment_ViewBinding implements Unbinder {
  private NavigateSettingFragment target;

  public NavigateSettingFragment_ViewBinding(NavigateSettingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class. The quoted field name appears in that failure message.
    target.mTextVoice = Utils.findRequiredViewAsType(source, R.id.setting_voice_value, "field 'mTextVoice'", TextView.class);
    target.mTextStrategy = Utils.findRequiredViewAsType(source, R.id.setting_strategy_value, "field 'mTextStrategy'", TextView.class);
    target.mTextCarType = Utils.findRequiredViewAsType(source, R.id.setting_navi_mode, "field 'mTextCarType'", TextView.class);
    target.mTextMotoInfo = Utils.findRequiredViewAsType(source, R.id.setting_moto_value, "field 'mTextMotoInfo'", TextView.class);
    target.mTextViewMode = Utils.findRequiredViewAsType(source, R.id.setting_view_mode, "field 'mTextViewMode'", TextView.class);
    // The six rows go into the list in the order given, with nulls dropped. Each lookup is
    // required, so when construction succeeds all six are present.
    target.relativeLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_setting_collect, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_setting_moto, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_setting_voice, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_setting_strategy, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_setting_car, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_setting_view, "field 'relativeLayouts'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    NavigateSettingFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code must not use these view fields, because they are null.
    target.mTextVoice = null;
    target.mTextStrategy = null;
    target.mTextCarType = null;
    target.mTextMotoInfo = null;
    target.mTextViewMode = null;
    target.relativeLayouts = null;
  }
}
