/*
 * Looks up the fragment's views in an inflated layout and stores them in its fields, then clears
 * those fields again when unbind is called. The constructor needs the layout to exist already, and
 * unbind may run only once per binding.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class EmailUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; a null here is how a second unbind is detected.
   */
  private EmailUpdateFragment target;

  public EmailUpdateFragment_ViewBinding(EmailUpdateFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the given class, and the
    // quoted text names the field in that error message.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.update_pwd_viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mBtStep01 = Utils.findRequiredViewAsType(source, R.id.btn_update_phone1, "field 'mBtStep01'", Button.class);
    target.mBtStep02 = Utils.findRequiredViewAsType(source, R.id.btn_update_phone2, "field 'mBtStep02'", Button.class);
    target.mBtStep03 = Utils.findRequiredViewAsType(source, R.id.btn_update_phone3, "field 'mBtStep03'", Button.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.et_update_phone, "field 'mEditTextPhone'", EditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.et_update_phone_code, "field 'mEditTextCode'", EditText.class);
    target.mTextPhoneOri = Utils.findRequiredViewAsType(source, R.id.tv_update_curr_phone, "field 'mTextPhoneOri'", TextView.class);
    target.mTextPhoneNew = Utils.findRequiredViewAsType(source, R.id.tv_update_new_phone, "field 'mTextPhoneNew'", TextView.class);
    target.mTextGetCode = Utils.findRequiredViewAsType(source, R.id.get_code_again, "field 'mTextGetCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes any later call fail at the null check
    // instead of clearing the fields again.
    EmailUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewFlipper = null;
    target.mBtStep01 = null;
    target.mBtStep02 = null;
    target.mBtStep03 = null;
    target.mEditTextPhone = null;
    target.mEditTextCode = null;
    target.mTextPhoneOri = null;
    target.mTextPhoneNew = null;
    target.mTextGetCode = null;
  }
}
