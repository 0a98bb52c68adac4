/*
 * Binds MainFunctionActivity's four toolbar views (toolbar, title, back icon and right-hand text)
 * by resource id from a root view, and nulls them in unbind. The one-argument constructor searches
 * the window's decor view.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class MainFunctionActivity_ViewBinding implements Unbinder {
  private MainFunctionActivity target;

  public MainFunctionActivity_ViewBinding(MainFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainFunctionActivity_ViewBinding(MainFunctionActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type, so the layout must
    // contain all four ids.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbars_function, "field 'toolbar'", Toolbar.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_fun_title, "field 'mTextViewTitle'", TextView.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_fun_back, "field 'mImageViewBack'", ImageView.class);
    target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_fun_right, "field 'mTextViewRight'", TextView.class);
  }

  @Override
  public void unbind() {
    MainFunctionActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTextViewTitle = null;
    target.mImageViewBack = null;
    target.mTextViewRight = null;
  }
}
