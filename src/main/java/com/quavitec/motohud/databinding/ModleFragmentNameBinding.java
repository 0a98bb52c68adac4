/*
 * Holds typed references to the modle_fragment_name layout: a LinearLayout root containing an
 * EditText and a TextView. inflate builds the layout and calls bind, which finds et_update_name
 * and then tv_input_hint, returning a binding whose two fields are non-null or throwing a
 * NullPointerException with the first missing id's resource name.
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

public final class ModleFragmentNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etUpdateName;

  @NonNull
  public final TextView tvInputHint;

  private ModleFragmentNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etUpdateName,
      @NonNull TextView tvInputHint) {
    this.rootView = rootView;
    this.etUpdateName = etUpdateName;
    this.tvInputHint = tvInputHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root; a true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.modle_fragment_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentNameBinding bind(@NonNull View rootView) {
    int id;
    // If et_update_name is missing, the break leaves id at R.id.et_update_name and tv_input_hint
    // is never looked up.
    missingId: {
      id = R.id.et_update_name;
      EditText etUpdateName = (EditText) rootView.findViewById(id);
      if (etUpdateName == null) {
        break missingId;
      }

      id = R.id.tv_input_hint;
      TextView tvInputHint = (TextView) rootView.findViewById(id);
      if (tvInputHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ModleFragmentNameBinding((LinearLayout) rootView, etUpdateName, tvInputHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
