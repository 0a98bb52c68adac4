/*
 * Binds CarSetFragment's five input views with ButterKnife. The constructor fills the fragment's
 * fields from the inflated view; unbind() nulls them and drops the fragment. Build it once the
 * layout exists, and unbind it exactly once when the view is destroyed.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class CarSetFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind(). Null means the bindings were already cleared.
   */
  private CarSetFragment target;

  public CarSetFragment_ViewBinding(CarSetFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked. A missing id or a view of the wrong class throws,
    // and the message names the field.
    target.mEditTextCarType = Utils.findRequiredViewAsType(source, R.id.ed_car_type, "field 'mEditTextCarType'", EditText.class);
    target.mEditTextBrand = Utils.findRequiredViewAsType(source, R.id.ed_car_brand, "field 'mEditTextBrand'", EditText.class);
    target.mTvPlateProvince = Utils.findRequiredViewAsType(source, R.id.btn_plate_province, "field 'mTvPlateProvince'", TextView.class);
    target.mEditTextPlate = Utils.findRequiredViewAsType(source, R.id.ed_car_plate, "field 'mEditTextPlate'", EditText.class);
    target.mEditTextMotoCC = Utils.findRequiredViewAsType(source, R.id.ed_moto_cc, "field 'mEditTextMotoCC'", EditText.class);
  }

  @Override
  public void unbind() {
    CarSetFragment target = this.target;
    // A second unbind() call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextCarType = null;
    target.mEditTextBrand = null;
    target.mTvPlateProvince = null;
    target.mEditTextPlate = null;
    target.mEditTextMotoCC = null;
  }
}
