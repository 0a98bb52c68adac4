/*
 * Binds the buy button, the two time labels and the record row of an IntercomInfoFragment by
 * resource id, and clears all four fields on unbind. The fields are valid only between
 * construction and unbind, and unbind may run only once.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class IntercomInfoFragment_ViewBinding implements Unbinder {
  private IntercomInfoFragment target;

  public IntercomInfoFragment_ViewBinding(IntercomInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has a different type. So the fragment never receives a null view here.
    target.mButtonBuy = Utils.findRequiredViewAsType(source, R.id.btn_intercom_buy_time, "field 'mButtonBuy'", Button.class);
    target.mTextViewToalTime = Utils.findRequiredViewAsType(source, R.id.tv_intercom_total_time, "field 'mTextViewToalTime'", TextView.class);
    target.mTextViewLastTime = Utils.findRequiredViewAsType(source, R.id.tv_intercom_last_time, "field 'mTextViewLastTime'", TextView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_intercom_recoder, "field 'mRelativeLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IntercomInfoFragment target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonBuy = null;
    target.mTextViewToalTime = null;
    target.mTextViewLastTime = null;
    target.mRelativeLayout = null;
  }
}
