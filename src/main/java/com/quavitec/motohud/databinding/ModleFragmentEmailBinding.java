/*
 * Binds the modle_fragment_email layout to final fields under a LinearLayout root: three Buttons,
 * two EditTexts, three TextViews and a ViewFlipper. inflate builds the tree from that layout and
 * hands its root to bind. bind searches the nine ids in a fixed order and stops at the first one
 * with no view, throwing a NullPointerException that names it. Otherwise bind passes all nine
 * views to the private constructor, and the fields never change afterwards.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentEmailBinding implements ViewBinding {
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
   * A public final TextView field, not an accessor method, despite its name.
   */
  @NonNull
  public final TextView getCodeAgain;

  @NonNull
  public final TextView tvUpdateCurrPhone;

  @NonNull
  public final TextView tvUpdateNewPhone;

  /**
   * Only fetched by bind. Which of its children is displayed is left to the code that uses this
   * binding.
   */
  @NonNull
  public final ViewFlipper updatePwdViewflipper;

  /**
   * Private, so every instance comes from bind with all nine views already confirmed present.
   */
  private ModleFragmentEmailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnUpdatePhone1, @NonNull Button btnUpdatePhone2,
      @NonNull Button btnUpdatePhone3, @NonNull EditText etUpdatePhone,
      @NonNull EditText etUpdatePhoneCode, @NonNull TextView getCodeAgain,
      @NonNull TextView tvUpdateCurrPhone, @NonNull TextView tvUpdateNewPhone,
      @NonNull ViewFlipper updatePwdViewflipper) {
    this.rootView = rootView;
    this.btnUpdatePhone1 = btnUpdatePhone1;
    this.btnUpdatePhone2 = btnUpdatePhone2;
    this.btnUpdatePhone3 = btnUpdatePhone3;
    this.etUpdatePhone = etUpdatePhone;
    this.etUpdatePhoneCode = etUpdatePhoneCode;
    this.getCodeAgain = getCodeAgain;
    this.tvUpdateCurrPhone = tvUpdateCurrPhone;
    this.tvUpdateNewPhone = tvUpdateNewPhone;
    this.updatePwdViewflipper = updatePwdViewflipper;
  }

  /**
   * Returns the LinearLayout given to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. The caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching to the addView call below, so the root is added at most once.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing id therefore throws with the root already attached.
    return bind(root);
  }

  @NonNull
  public static ModleFragmentEmailBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before searching. A break out of this block leaves id pointing at the
    // view that was not found, and later ids are never looked up.
    missingId: {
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
      // Typed as EditText, so the view with id et_update_phone must be an EditText or a subclass,
      // or this assignment throws ClassCastException.
      EditText etUpdatePhone = rootView.findViewById(id);
      if (etUpdatePhone == null) {
        break missingId;
      }

      id = R.id.et_update_phone_code;
      EditText etUpdatePhoneCode = rootView.findViewById(id);
      if (etUpdatePhoneCode == null) {
        break missingId;
      }

      id = R.id.get_code_again;
      TextView getCodeAgain = rootView.findViewById(id);
      if (getCodeAgain == null) {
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

      id = R.id.update_pwd_viewflipper;
      ViewFlipper updatePwdViewflipper = rootView.findViewById(id);
      if (updatePwdViewflipper == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. It is reached only after all nine lookups
      // succeed.
      return new ModleFragmentEmailBinding((LinearLayout) rootView, btnUpdatePhone1, btnUpdatePhone2,
          btnUpdatePhone3, etUpdatePhone, etUpdatePhoneCode, getCodeAgain, tvUpdateCurrPhone,
          tvUpdateNewPhone, updatePwdViewflipper);
    }
    // Resolves the numeric id to its resource name, so the exception message shows which view was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
