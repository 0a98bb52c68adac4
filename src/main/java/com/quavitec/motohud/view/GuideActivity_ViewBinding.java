/*
 * Butter Knife binding for GuideActivity: the constructor looks up each @BindView id in the source
 * view and assigns it to the activity field, and unbind clears them again. findRequiredViewAsType
 * throws if an id is missing or the view has another type, so the layout must contain all six
 * views.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'mViewPager'", ViewPager.class);
    target.mImageViewOne = Utils.findRequiredViewAsType(source, R.id.iv_open_1, "field 'mImageViewOne'", ImageView.class);
    target.mImageViewTwo = Utils.findRequiredViewAsType(source, R.id.iv_open_2, "field 'mImageViewTwo'", ImageView.class);
    target.mImageViewThree = Utils.findRequiredViewAsType(source, R.id.iv_open_3, "field 'mImageViewThree'", ImageView.class);
    target.mButtonEnter = Utils.findRequiredViewAsType(source, R.id.btn_open_enter, "field 'mButtonEnter'", Button.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ly_open, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // The target is cleared first, so a second unbind fails fast instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mImageViewOne = null;
    target.mImageViewTwo = null;
    target.mImageViewThree = null;
    target.mButtonEnter = null;
    target.linearLayout = null;
  }
}
