/*
 * Connects MyInfoFragment's annotated view fields to views in an inflated layout and clears them
 * again. The constructor looks up each id in source, failing if a view is missing or of the wrong
 * type, and gathers the five row layouts into relativeLayouts, dropping nulls. unbind nulls its
 * stored target first, so a second call throws IllegalStateException, then clears every bound
 * field.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  private MyInfoFragment target;

  @UiThread
  public MyInfoFragment_ViewBinding(MyInfoFragment target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is absent or has
    // the wrong type.
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'mTextViewName'", TextView.class);
    target.mTextViewBirthday = Utils.findRequiredViewAsType(source, R.id.tv_setting_birthday, "field 'mTextViewBirthday'", TextView.class);
    target.mTextViewSex = Utils.findRequiredViewAsType(source, R.id.tv_setting_sex, "field 'mTextViewSex'", TextView.class);
    target.mTextViewCity = Utils.findRequiredViewAsType(source, R.id.tv_setting_city, "field 'mTextViewCity'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_setting_image, "field 'mImageView'", ImageView.class);
    // List order is icon, name, city, sex, birthday; initData only loops over them to set
    // listeners, so order matters nowhere there.
    target.relativeLayouts = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.rl_setting_icon, "field 'relativeLayouts'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_setting_name, "field 'relativeLayouts'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_setting_city, "field 'relativeLayouts'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_setting_sex, "field 'relativeLayouts'", RelativeLayout.class),
        Utils.findRequiredViewAsType(source, R.id.rl_setting_birthday, "field 'relativeLayouts'", RelativeLayout.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewName = null;
    target.mTextViewBirthday = null;
    target.mTextViewSex = null;
    target.mTextViewCity = null;
    target.mImageView = null;
    target.relativeLayouts = null;
  }
}
