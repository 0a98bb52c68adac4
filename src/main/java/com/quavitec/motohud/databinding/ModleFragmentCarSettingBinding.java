/*
 * Wraps the car setting form under a LinearLayout root: a TextView for the plate province and
 * EditTexts for car brand, plate, type and edMotoCc. Both inflate overloads end in bind, which
 * requires all five children before the constructor stores them in final fields.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentCarSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPlateProvince;

  @NonNull
  public final EditText edCarBrand;

  @NonNull
  public final EditText edCarPlate;

  @NonNull
  public final EditText edCarType;

  @NonNull
  public final EditText edMotoCc;

  private ModleFragmentCarSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPlateProvince, @NonNull EditText edCarBrand,
      @NonNull EditText edCarPlate, @NonNull EditText edCarType, @NonNull EditText edMotoCc) {
    this.rootView = rootView;
    this.btnPlateProvince = btnPlateProvince;
    this.edCarBrand = edCarBrand;
    this.edCarPlate = edCarPlate;
    this.edCarType = edCarType;
    this.edMotoCc = edMotoCc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentCarSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attachment; the returned root is not added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentCarSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView below, so the method returns the form's own root. A
    // non-null parent still lends its layout params, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.modle_fragment_car_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentCarSettingBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block with id set to the lookup that failed. For example, without
    // ed_car_type the first three views are found and the exception names ed_car_type.
    missingId: {
      id = R.id.btn_plate_province;
      TextView btnPlateProvince = rootView.findViewById(id);
      if (btnPlateProvince == null) {
        break missingId;
      }

      id = R.id.ed_car_brand;
      EditText edCarBrand = rootView.findViewById(id);
      if (edCarBrand == null) {
        break missingId;
      }

      id = R.id.ed_car_plate;
      EditText edCarPlate = rootView.findViewById(id);
      if (edCarPlate == null) {
        break missingId;
      }

      id = R.id.ed_car_type;
      EditText edCarType = rootView.findViewById(id);
      if (edCarType == null) {
        break missingId;
      }

      id = R.id.ed_moto_cc;
      EditText edMotoCc = rootView.findViewById(id);
      if (edMotoCc == null) {
        break missingId;
      }

      // A ClassCastException results if bind is given a root that is not a LinearLayout.
      return new ModleFragmentCarSettingBinding((LinearLayout) rootView, btnPlateProvince,
          edCarBrand, edCarPlate, edCarType, edMotoCc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
