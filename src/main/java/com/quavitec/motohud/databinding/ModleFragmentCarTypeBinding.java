/*
 * Exposes the car type layout under a RelativeLayout root: two ImageViews named as radios and two
 * RelativeLayout entries. Inflation passes through bind, which requires all four before the
 * private constructor keeps them.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentCarTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView carRadio01;

  @NonNull
  public final ImageView carRadio02;

  @NonNull
  public final RelativeLayout carSetting01;

  @NonNull
  public final RelativeLayout carSetting02;

  private ModleFragmentCarTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView carRadio01, @NonNull ImageView carRadio02,
      @NonNull RelativeLayout carSetting01, @NonNull RelativeLayout carSetting02) {
    this.rootView = rootView;
    this.carRadio01 = carRadio01;
    this.carRadio02 = carRadio02;
    this.carSetting01 = carSetting01;
    this.carSetting02 = carSetting02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; placing the returned root is up to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentCarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and addView attaches afterwards when asked, so the return value
    // is this layout's root in both cases. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_car_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentCarTypeBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. A missing car_radio_02 stops at the second check, and the throw
    // below names car_radio_02 even if both setting entries exist.
    missingId: {
      id = R.id.car_radio_01;
      ImageView carRadio01 = rootView.findViewById(id);
      if (carRadio01 == null) {
        break missingId;
      }

      id = R.id.car_radio_02;
      ImageView carRadio02 = rootView.findViewById(id);
      if (carRadio02 == null) {
        break missingId;
      }

      id = R.id.car_setting_01;
      RelativeLayout carSetting01 = rootView.findViewById(id);
      if (carSetting01 == null) {
        break missingId;
      }

      id = R.id.car_setting_02;
      RelativeLayout carSetting02 = rootView.findViewById(id);
      if (carSetting02 == null) {
        break missingId;
      }

      // Fails with ClassCastException when the view passed to bind is not a RelativeLayout.
      return new ModleFragmentCarTypeBinding((RelativeLayout) rootView, carRadio01, carRadio02,
          carSetting01, carSetting02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
