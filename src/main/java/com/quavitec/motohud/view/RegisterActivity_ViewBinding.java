/*
 * Connects RegisterActivity's view fields to the widgets of its layout and clears them again. Each
 * constructor looks up every field by resource id through Utils.findRequiredViewAsType, passing
 * the field description for its error message and the expected widget class; the one-argument form
 * searches from the activity window's decor view. unbind drops the activity reference first and
 * then nulls every field, so it can succeed only once per binding.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null to mark the bindings as cleared.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Using the decor view as the root lets the lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each field is filled from the view with the same id its @BindView annotation names, cast to
    // the declared widget class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_login, "field 'toolbar'", Toolbar.class);
    target.mButtonCongfim = Utils.findRequiredViewAsType(source, R.id.btn_register_confim, "field 'mButtonCongfim'", Button.class);
    target.mButtonCheck = Utils.findRequiredViewAsType(source, R.id.btn_register_check, "field 'mButtonCheck'", Button.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.ed_register_password, "field 'mEditTextPassword'", EditText.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.ed_register_phone_num, "field 'mEditTextPhone'", EditText.class);
    target.mEditTextCheck = Utils.findRequiredViewAsType(source, R.id.ed_register_check, "field 'mEditTextCheck'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'mTextView'", TextView.class);
    target.mAcceptCheckbox = Utils.findRequiredViewAsType(source, R.id.register_accept_check, "field 'mAcceptCheckbox'", CheckBox.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_register_back, "field 'mImageViewBack'", ImageView.class);
    target.mTextViewService = Utils.findRequiredViewAsType(source, R.id.tv_register_service, "field 'mTextViewService'", TextView.class);
    target.mTextViewPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_register_privacy, "field 'mTextViewPrivacy'", TextView.class);
    target.itemRegion = Utils.findRequiredViewAsType(source, R.id.item_register_region, "field 'itemRegion'", LinearLayout.class);
    target.mTextViewRegion = Utils.findRequiredViewAsType(source, R.id.tv_register_region, "field 'mTextViewRegion'", TextView.class);
    target.mTextContryCode = Utils.findRequiredViewAsType(source, R.id.tv_contry_code, "field 'mTextContryCode'", TextView.class);
    target.mPhoneTypeView = Utils.findRequiredViewAsType(source, R.id.iv_account_phone, "field 'mPhoneTypeView'", ImageView.class);
    target.mEmailTypeView = Utils.findRequiredViewAsType(source, R.id.iv_account_email, "field 'mEmailTypeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the activity's references to its widgets lets them be released with the view
    // hierarchy.
    target.toolbar = null;
    target.mButtonCongfim = null;
    target.mButtonCheck = null;
    target.mEditTextPassword = null;
    target.mEditTextPhone = null;
    target.mEditTextCheck = null;
    target.mTextView = null;
    target.mAcceptCheckbox = null;
    target.mImageViewBack = null;
    target.mTextViewService = null;
    target.mTextViewPrivacy = null;
    target.itemRegion = null;
    target.mTextViewRegion = null;
    target.mTextContryCode = null;
    target.mPhoneTypeView = null;
    target.mEmailTypeView = null;
  }
}
