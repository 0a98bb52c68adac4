/*
 * Connects NameUpdateFragment's two @BindView fields to views looked up by id in the inflated
 * layout, and clears them again. Each lookup is required, so a missing id or a view of the wrong
 * class throws in the constructor. unbind drops the fragment reference before nulling the fields,
 * so a second call throws IllegalStateException.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class NameUpdateFragment_ViewBinding implements Unbinder {
  private NameUpdateFragment target;

  public NameUpdateFragment_ViewBinding(NameUpdateFragment target, View source) {
    this.target = target;

    target.mEditTextName = Utils.findRequiredViewAsType(source, R.id.et_update_name, "field 'mEditTextName'", EditText.class);
    target.mHintTextName = Utils.findRequiredViewAsType(source, R.id.tv_input_hint, "field 'mHintTextName'", TextView.class);
  }

  @Override
  public void unbind() {
    NameUpdateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextName = null;
    target.mHintTextName = null;
  }
}
