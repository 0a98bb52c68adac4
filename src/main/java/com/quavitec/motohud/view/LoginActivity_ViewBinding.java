/*
 * Looks up the login screen's views by resource id inside a root view, stores them in
 * LoginActivity's fields, and sets those same fields back to null when unbind is called. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * content view is set, and each binding can be unbound only once.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Passes the window's decor view as the search root, so every id looked up below must already be
   * in the layout set on the activity.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field text, if the id is missing from
    // source or the view has another type. A layout change that drops one of these ids therefore
    // fails here at bind time rather than later in the activity.
    target.mButtonLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mButtonLogin'", Button.class);
    target.mButtonRegister = Utils.findRequiredViewAsType(source, R.id.btn_login_register, "field 'mButtonRegister'", TextView.class);
    target.editTextNum = Utils.findRequiredViewAsType(source, R.id.ed_login_phone_num, "field 'editTextNum'", EditText.class);
    target.editTextPasword = Utils.findRequiredViewAsType(source, R.id.ed_login_password, "field 'editTextPasword'", EditText.class);
    target.mTextViewForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget_password, "field 'mTextViewForget'", TextView.class);
    target.itemRegion = Utils.findRequiredViewAsType(source, R.id.item_register_region, "field 'itemRegion'", LinearLayout.class);
    target.mTextViewRegion = Utils.findRequiredViewAsType(source, R.id.tv_register_region, "field 'mTextViewRegion'", TextView.class);
    target.mTextContryCode = Utils.findRequiredViewAsType(source, R.id.tv_contry_code, "field 'mTextContryCode'", TextView.class);
    target.mPhoneTypeView = Utils.findRequiredViewAsType(source, R.id.iv_account_phone, "field 'mPhoneTypeView'", ImageView.class);
    target.mEmailTypeView = Utils.findRequiredViewAsType(source, R.id.iv_account_email, "field 'mEmailTypeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    // target is cleared before the fields are nulled, so a second unbind call hits the null check
    // and throws instead of clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonLogin = null;
    target.mButtonRegister = null;
    target.editTextNum = null;
    target.editTextPasword = null;
    target.mTextViewForget = null;
    target.itemRegion = null;
    target.mTextViewRegion = null;
    target.mTextContryCode = null;
    target.mPhoneTypeView = null;
    target.mEmailTypeView = null;
  }
}
