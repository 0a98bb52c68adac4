/*
 * Assigns the password fragment's button and three edit fields from the inflated view by id and
 * type, and nulls them again in unbind.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class PasswordUpdateFragment_ViewBinding implements Unbinder {
  private PasswordUpdateFragment target;

  public PasswordUpdateFragment_ViewBinding(PasswordUpdateFragment target, View source) {
    this.target = target;

    target.btnUpdatePed = Utils.findRequiredViewAsType(source, R.id.btn_update_pwd, "field 'btnUpdatePed'", Button.class);
    target.mEditTextPasswordOr = Utils.findRequiredViewAsType(source, R.id.ed_orgin_password, "field 'mEditTextPasswordOr'", EditText.class);
    target.mEditTextPassword01 = Utils.findRequiredViewAsType(source, R.id.ed_update_password01, "field 'mEditTextPassword01'", EditText.class);
    target.mEditTextPassword02 = Utils.findRequiredViewAsType(source, R.id.ed_update_password02, "field 'mEditTextPassword02'", EditText.class);
  }

  @Override
  public void unbind() {
    PasswordUpdateFragment target = this.target;
    // unbind works once: target is cleared here, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnUpdatePed = null;
    target.mEditTextPasswordOr = null;
    target.mEditTextPassword01 = null;
    target.mEditTextPassword02 = null;
  }
}
