/*
 * Connects the reset-password screen's annotated view fields to views found by id inside a source
 * view, and releases them again. The constructor fills every field in one pass, and after it
 * returns onClick, refreshAccountType and the lifecycle methods can use the fields. unbind sets
 * each of the same fields back to null, and it can be called only once.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class ResertPasswordActivity_ViewBinding implements Unbinder {
  private ResertPasswordActivity target;

  /**
   * Uses the activity window's decor view as the root, so every id must be found somewhere in the
   * content layout.
   */
  public ResertPasswordActivity_ViewBinding(ResertPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: findRequiredViewAsType throws if the id is missing or the view has a
   * different type. The quoted field name identifies which binding failed.
   */
  public ResertPasswordActivity_ViewBinding(ResertPasswordActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_forget, "field 'toolbar'", Toolbar.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.forget_pwd_viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_setting_title, "field 'mTextViewTitle'", TextView.class);
    target.mButtonCongfim = Utils.findRequiredViewAsType(source, R.id.btn_forget_confim01, "field 'mButtonCongfim'", Button.class);
    target.mButtonCongfim02 = Utils.findRequiredViewAsType(source, R.id.btn_forget_confim02, "field 'mButtonCongfim02'", Button.class);
    target.mButtonCheck = Utils.findRequiredViewAsType(source, R.id.btn_forget_check, "field 'mButtonCheck'", Button.class);
    target.mEditTextPassword = Utils.findRequiredViewAsType(source, R.id.ed_forget_password, "field 'mEditTextPassword'", EditText.class);
    target.mEditTextPassword02 = Utils.findRequiredViewAsType(source, R.id.ed_forget_password02, "field 'mEditTextPassword02'", EditText.class);
    target.mEditTextPhone = Utils.findRequiredViewAsType(source, R.id.ed_forget_phone_num, "field 'mEditTextPhone'", EditText.class);
    target.mEditTextCheck = Utils.findRequiredViewAsType(source, R.id.ed_forget_check, "field 'mEditTextCheck'", EditText.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_resert_password_back, "field 'mImageViewBack'", ImageView.class);
    target.itemRegion = Utils.findRequiredViewAsType(source, R.id.item_register_region, "field 'itemRegion'", LinearLayout.class);
    target.mTextAccHint = Utils.findRequiredViewAsType(source, R.id.tv_account_hint, "field 'mTextAccHint'", TextView.class);
    target.mTextViewRegion = Utils.findRequiredViewAsType(source, R.id.tv_register_region, "field 'mTextViewRegion'", TextView.class);
    target.mTextContryCode = Utils.findRequiredViewAsType(source, R.id.tv_contry_code, "field 'mTextContryCode'", TextView.class);
    target.mPhoneTypeView = Utils.findRequiredViewAsType(source, R.id.iv_account_phone, "field 'mPhoneTypeView'", ImageView.class);
    target.mEmailTypeView = Utils.findRequiredViewAsType(source, R.id.iv_account_email, "field 'mEmailTypeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ResertPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the activity; any code that touches them
    // afterwards gets null.
    target.toolbar = null;
    target.mViewFlipper = null;
    target.mTextViewTitle = null;
    target.mButtonCongfim = null;
    target.mButtonCongfim02 = null;
    target.mButtonCheck = null;
    target.mEditTextPassword = null;
    target.mEditTextPassword02 = null;
    target.mEditTextPhone = null;
    target.mEditTextCheck = null;
    target.mImageViewBack = null;
    target.itemRegion = null;
    target.mTextAccHint = null;
    target.mTextViewRegion = null;
    target.mTextContryCode = null;
    target.mPhoneTypeView = null;
    target.mEmailTypeView = null;
  }
}
