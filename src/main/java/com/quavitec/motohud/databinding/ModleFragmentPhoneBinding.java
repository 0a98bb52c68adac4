/*
 * Binds the phone-update layout's LinearLayout root to thirteen typed child views: three Buttons,
 * two EditTexts, a ViewFlipper, an ImageView, a LinearLayout and five TextViews. Callers get an
 * instance from either inflate overload, which inflates the layout resource, or by passing an
 * existing tree to bind. bind performs the thirteen lookups in a fixed order and only then calls
 * the private constructor. A single absent view makes it throw instead of returning a partial
 * binding.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdatePhone1;

  @NonNull
  public final Button btnUpdatePhone2;

  @NonNull
  public final Button btnUpdatePhone3;

  @NonNull
  public final EditText etUpdatePhone;

  @NonNull
  public final EditText etUpdatePhoneCode;

  /**
   * A public field holding a TextView, not an accessor method, despite the get prefix.
   */
  @NonNull
  public final TextView getCodeAgain;

  @NonNull
  public final ImageView icRightArrow;

  @NonNull
  public final LinearLayout itemRegisterRegion;

  @NonNull
  public final TextView tvCountyCode;

  @NonNull
  public final TextView tvRegisterRegion;

  @NonNull
  public final TextView tvUpdateCurrPhone;

  @NonNull
  public final TextView tvUpdateNewPhone;

  /**
   * Holds the ViewFlipper found under update_pwd_viewflipper; the binding exposes it like any
   * other child and adds no flipping logic of its own.
   */
  @NonNull
  public final ViewFlipper updatePwdViewflipper;

  /**
   * The argument order here must match the order bind passes the found views. Swapping two
   * same-typed parameters, such as the three Buttons, would compile but bind the wrong views.
   */
  private ModleFragmentPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdatePhone1, @NonNull Button btnUpdatePhone2,
      @NonNull Button btnUpdatePhone3, @NonNull EditText etUpdatePhone,
      @NonNull EditText etUpdatePhoneCode, @NonNull TextView getCodeAgain,
      @NonNull ImageView icRightArrow, @NonNull LinearLayout itemRegisterRegion,
      @NonNull TextView tvCountyCode, @NonNull TextView tvRegisterRegion,
      @NonNull TextView tvUpdateCurrPhone, @NonNull TextView tvUpdateNewPhone,
      @NonNull ViewFlipper updatePwdViewflipper) {
    this.rootView = rootView;
    this.btnUpdatePhone1 = btnUpdatePhone1;
    this.btnUpdatePhone2 = btnUpdatePhone2;
    this.btnUpdatePhone3 = btnUpdatePhone3;
    this.etUpdatePhone = etUpdatePhone;
    this.etUpdatePhoneCode = etUpdatePhoneCode;
    this.getCodeAgain = getCodeAgain;
    this.icRightArrow = icRightArrow;
    this.itemRegisterRegion = itemRegisterRegion;
    this.tvCountyCode = tvCountyCode;
    this.tvRegisterRegion = tvRegisterRegion;
    this.tvUpdateCurrPhone = tvUpdateCurrPhone;
    this.tvUpdateNewPhone = tvUpdateNewPhone;
    this.updatePwdViewflipper = updatePwdViewflipper;
  }

  /**
   * Returns the LinearLayout root passed to bind, typed so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to create fitting layout params; attachToRoot stays false, and the
    // explicit addView below attaches the root. A null parent with attachToParent true throws at
    // that call.
    View root = inflater.inflate(R.layout.modle_fragment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The three button lookups run first. A layout lacking btn_update_phone2 fails here, before
      // any EditText or TextView is searched.
      id = R.id.btn_update_phone1;
      Button btnUpdatePhone1 = rootView.findViewById(id);
      if (btnUpdatePhone1 == null) {
        break missingId;
      }

      id = R.id.btn_update_phone2;
      Button btnUpdatePhone2 = rootView.findViewById(id);
      if (btnUpdatePhone2 == null) {
        break missingId;
      }

      id = R.id.btn_update_phone3;
      Button btnUpdatePhone3 = rootView.findViewById(id);
      if (btnUpdatePhone3 == null) {
        break missingId;
      }

      id = R.id.et_update_phone;
      EditText etUpdatePhone = rootView.findViewById(id);
      if (etUpdatePhone == null) {
        break missingId;
      }

      id = R.id.et_update_phone_code;
      EditText etUpdatePhoneCode = rootView.findViewById(id);
      if (etUpdatePhoneCode == null) {
        break missingId;
      }

      // findViewById results are assigned to declared types, so a view with this id that is not a
      // TextView causes a ClassCastException rather than the missing-view exception.
      id = R.id.get_code_again;
      TextView getCodeAgain = rootView.findViewById(id);
      if (getCodeAgain == null) {
        break missingId;
      }

      id = R.id.ic_right_arrow;
      ImageView icRightArrow = rootView.findViewById(id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.item_register_region;
      LinearLayout itemRegisterRegion = rootView.findViewById(id);
      if (itemRegisterRegion == null) {
        break missingId;
      }

      id = R.id.tv_county_code;
      TextView tvCountyCode = rootView.findViewById(id);
      if (tvCountyCode == null) {
        break missingId;
      }

      id = R.id.tv_register_region;
      TextView tvRegisterRegion = rootView.findViewById(id);
      if (tvRegisterRegion == null) {
        break missingId;
      }

      id = R.id.tv_update_curr_phone;
      TextView tvUpdateCurrPhone = rootView.findViewById(id);
      if (tvUpdateCurrPhone == null) {
        break missingId;
      }

      id = R.id.tv_update_new_phone;
      TextView tvUpdateNewPhone = rootView.findViewById(id);
      if (tvUpdateNewPhone == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor means all thirteen ids resolved to non-null views
      // under rootView.
      id = R.id.update_pwd_viewflipper;
      ViewFlipper updatePwdViewflipper = rootView.findViewById(id);
      if (updatePwdViewflipper == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after every child was
      // found.
      return new ModleFragmentPhoneBinding((LinearLayout) rootView, btnUpdatePhone1, btnUpdatePhone2,
          btnUpdatePhone3, etUpdatePhone, etUpdatePhoneCode, getCodeAgain, icRightArrow,
          itemRegisterRegion, tvCountyCode, tvRegisterRegion, tvUpdateCurrPhone, tvUpdateNewPhone,
          updatePwdViewflipper);
    }
    // The resource name replaces the raw integer id in the message, so the failing view can be
    // identified from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
