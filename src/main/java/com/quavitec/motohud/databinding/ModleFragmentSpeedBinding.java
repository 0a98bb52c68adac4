/*
 * Binds the modle_fragment_speed layout, whose root is a LinearLayout. inflate inflates the layout
 * and passes its root to bind, which finds the SeekBar, the Switch and the TextView by ID and
 * builds the binding only after all three are found, so every field is non-null. A missing view
 * makes bind throw with that view's resource name instead of returning.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentSpeedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final Switch swSpeed;

  @NonNull
  public final TextView tvSpeed;

  private ModleFragmentSpeedBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbSpeed,
      @NonNull Switch swSpeed, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.sbSpeed = sbSpeed;
    this.swSpeed = swSpeed;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that bind works on the layout root; inflating with attach true would
    // return the parent instead.
    View root = inflater.inflate(R.layout.modle_fragment_speed, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentSpeedBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its ID.
    int id;
    // Lookup order decides the report: if sb_speed and tv_speed are both missing, bind stops at
    // sb_speed and names it.
    missingId: {
      id = R.id.sb_speed;
      SeekBar sbSpeed = rootView.findViewById(id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.sw_speed;
      Switch swSpeed = rootView.findViewById(id);
      if (swSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise ClassCastException.
      return new ModleFragmentSpeedBinding((LinearLayout) rootView, sbSpeed, swSpeed, tvSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
