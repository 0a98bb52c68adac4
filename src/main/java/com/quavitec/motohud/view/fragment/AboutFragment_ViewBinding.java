/*
 * Assigns AboutFragment's seven view fields from a root view by resource id and clears them again
 * on unbind. Each lookup is required: a missing view, or one of another type, fails at bind time
 * with the quoted field name in the error.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.mTextViewTel = Utils.findRequiredViewAsType(source, R.id.tv_our_tel, "field 'mTextViewTel'", TextView.class);
    target.mTextViewHostWeb = Utils.findRequiredViewAsType(source, R.id.tv_our_web, "field 'mTextViewHostWeb'", TextView.class);
    target.mTextViewNewVersion = Utils.findRequiredViewAsType(source, R.id.tv_our_new_version, "field 'mTextViewNewVersion'", TextView.class);
    target.mTextViewCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'mTextViewCurrent'", TextView.class);
    target.mRelativeLayoutUpdata = Utils.findRequiredViewAsType(source, R.id.rl_our_updata, "field 'mRelativeLayoutUpdata'", RelativeLayout.class);
    target.mImageViewUpdataRight = Utils.findRequiredViewAsType(source, R.id.iv_our_updata_right, "field 'mImageViewUpdataRight'", ImageView.class);
    target.mImageLogo = Utils.findRequiredViewAsType(source, R.id.iv_our_logo, "field 'mImageLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // Unbinding is one-shot: target is nulled before the fields are cleared, so a second call
    // throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to its view tree.
    target.mTextViewTel = null;
    target.mTextViewHostWeb = null;
    target.mTextViewNewVersion = null;
    target.mTextViewCurrent = null;
    target.mRelativeLayoutUpdata = null;
    target.mImageViewUpdataRight = null;
    target.mImageLogo = null;
  }
}
