/*
 * Connects SettingActivity's four toolbar views to its fields by looking them up by resource id
 * under a source view, and clears those fields again on unbind.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the field name
    // appears in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_setting, "field 'mToolbar'", Toolbar.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_setting_back, "field 'mImageViewBack'", ImageView.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_title, "field 'mTextViewTitle'", TextView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_item_right, "field 'mTextViewRight'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mImageViewBack = null;
    target.mTextViewTitle = null;
    target.mTextViewRight = null;
  }
}
