/*
 * Wraps the province selection dialog layout, a LinearLayout root holding one GridView, and
 * exposes that grid as a typed field. Both inflate overloads end in bind, which can also be used
 * on a view inflated elsewhere; bind checks that the grid exists before it builds the object.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class DialogProvinceSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView gridProvince;

  private DialogProvinceSelectBinding(@NonNull LinearLayout rootView,
      @NonNull GridView gridProvince) {
    this.rootView = rootView;
    this.gridProvince = gridProvince;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProvinceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProvinceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, so the view handed to bind is the layout's own
    // LinearLayout; the parent only supplies layout parameters. Passing true for attachToParent
    // requires a non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_province_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProvinceSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path after it.
    missingId: {
      id = R.id.grid_province;
      GridView gridProvince = rootView.findViewById(id);
      if (gridProvince == null) {
        break missingId;
      }

      return new DialogProvinceSelectBinding((LinearLayout) rootView, gridProvince);
    }
    // getResourceName turns the id that failed into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
