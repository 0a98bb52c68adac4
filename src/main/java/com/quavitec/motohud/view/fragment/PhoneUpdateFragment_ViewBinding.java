/*
 * Assigns each of PhoneUpdateFragment's twelve bound view fields from the inflated view by id and
 * type, and sets all twelve back to null in unbind.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class PhoneUpdateFragment_ViewBinding implements Unbinder {
  private PhoneUpdateFragment target;

  public PhoneUpdateFragment_ViewBinding(PhoneUpdateFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes construction fail,
    // with the quoted field name in the message. The layout must therefore contain every one of
    // these ids.
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.update_pwd_viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mBtStep01 = Utils.findRequiredViewAsType(source, R.id.btn_update_phone1, "field 'mBtStep01'", Button.class);
    target.mBtStep02 = Utils.findRequiredViewAsType(source, R.id.btn_update_phone2, "field 'mBtStep02'", Button.class);
    target.mBtStep03 = Utils.findRequiredViewAsType(source, R.id.btn_update_phone3, "field 'mBtStep03'", Button.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.et_update_phone, "field 'mEditTextPhone'", EditText.class);
    target.mEditTextCode = Utils.findRequiredViewAsType(source, R.id.et_update_phone_code, "field 'mEditTextCode'", EditText.class);
    target.mTextPhoneOri = Utils.findRequiredViewAsType(source, R.id.tv_update_curr_phone, "field 'mTextPhoneOri'", TextView.class);
    target.mTextPhoneNew = Utils.findRequiredViewAsType(source, R.id.tv_update_new_phone, "field 'mTextPhoneNew'", TextView.class);
    target.mTextGetCode = Utils.findRequiredViewAsType(source, R.id.get_code_again, "field 'mTextGetCode'", TextView.class);
    target.mItemRegisterRegion = Utils.findRequiredViewAsType(source, R.id.item_register_region, "field 'mItemRegisterRegion'", LinearLayout.class);
    target.mTextCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_county_code, "field 'mTextCountryCode'", TextView.class);
    target.mTextRegion = Utils.findRequiredViewAsType(source, R.id.tv_register_region, "field 'mTextRegion'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneUpdateFragment target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so code running after unbind, such as a
    // late handler message or click, must not use them.
    target.mViewFlipper = null;
    target.mBtStep01 = null;
    target.mBtStep02 = null;
    target.mBtStep03 = null;
    target.mEditTextPhone = null;
    target.mEditTextCode = null;
    target.mTextPhoneOri = null;
    target.mTextPhoneNew = null;
    target.mTextGetCode = null;
    target.mItemRegisterRegion = null;
    target.mTextCountryCode = null;
    target.mTextRegion = null;
  }
}
