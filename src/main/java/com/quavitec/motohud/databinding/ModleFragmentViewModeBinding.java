/*
 * Binds the modle_fragment_view_mode layout to four typed fields plus its RelativeLayout root.
 * Both inflate overloads end in bind, which resolves car_radio_01, car_radio_02, car_setting_01
 * and car_setting_02 in that order and builds the instance only when all four exist; otherwise it
 * throws a NullPointerException carrying the first missing name.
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

public final class ModleFragmentViewModeBinding implements ViewBinding {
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

  private ModleFragmentViewModeBinding(@NonNull RelativeLayout rootView,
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
  public static ModleFragmentViewModeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and gets no layout params from a container; the
    // caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentViewModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that parent while
    // leaving the attach to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_view_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentViewModeBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.car_radio_01;
      // A match of another class throws ClassCastException here instead of reaching the null
      // check.
      ImageView carRadio01 = (ImageView) rootView.findViewById(id);
      if (carRadio01 == null) {
        break missingId;
      }

      id = R.id.car_radio_02;
      ImageView carRadio02 = (ImageView) rootView.findViewById(id);
      if (carRadio02 == null) {
        break missingId;
      }

      id = R.id.car_setting_01;
      RelativeLayout carSetting01 = (RelativeLayout) rootView.findViewById(id);
      if (carSetting01 == null) {
        break missingId;
      }

      id = R.id.car_setting_02;
      RelativeLayout carSetting02 = (RelativeLayout) rootView.findViewById(id);
      if (carSetting02 == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root element
      // to be a RelativeLayout, else ClassCastException.
      return new ModleFragmentViewModeBinding((RelativeLayout) rootView, carRadio01, carRadio02,
          carSetting01, carSetting02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
