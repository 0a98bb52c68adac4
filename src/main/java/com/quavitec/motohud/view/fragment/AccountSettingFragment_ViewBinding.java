/*
 * Binds AccountSettingFragment's two value labels and its list of three row layouts from a root
 * view by id, and clears all three fields on unbind.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class AccountSettingFragment_ViewBinding implements Unbinder {
  private AccountSettingFragment target;

  public AccountSettingFragment_ViewBinding(AccountSettingFragment target, View source) {
    this.target = target;

    target.mTextEmail = Utils.findRequiredViewAsType(source, R.id.setting_email_value, "field 'mTextEmail'", TextView.class);
    target.mTextPhone = Utils.findRequiredViewAsType(source, R.id.setting_phone_value, "field 'mTextPhone'", TextView.class);
    // The list keeps the order phone, email, password. Each lookup is required and throws if the
    // view is missing, so listFilteringNull has no nulls to drop here.
    target.relativeLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_setting_phone, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_setting_email, "field 'relativeLayouts'", RelativeLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.rl_setting_password, "field 'relativeLayouts'", RelativeLayout.class));
  }

  @Override
  public void unbind() {
    AccountSettingFragment target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextEmail = null;
    target.mTextPhone = null;
    target.relativeLayouts = null;
  }
}
