/*
 * Binds the modle_fragment_display layout to final fields under a LinearLayout root: a SeekBar, a
 * Switch, a RelativeLayout and a TextView. inflate builds the tree and passes its root to bind.
 * bind fetches the four views in order and either builds the binding through the private
 * constructor or throws, naming the first id that was not found.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentDisplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as SeekBar. The view with id sb_display must be a SeekBar or a subclass, or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final SeekBar sbDisplay;

  @NonNull
  public final Switch swHostDisplayAuto;

  @NonNull
  public final RelativeLayout switchItemView;

  @NonNull
  public final TextView tvDisplay;

  private ModleFragmentDisplayBinding(@NonNull LinearLayout rootView, @NonNull SeekBar sbDisplay,
      @NonNull Switch swHostDisplayAuto, @NonNull RelativeLayout switchItemView,
      @NonNull TextView tvDisplay) {
    this.rootView = rootView;
    this.sbDisplay = sbDisplay;
    this.swHostDisplayAuto = swHostDisplayAuto;
    this.switchItemView = switchItemView;
    this.tvDisplay = tvDisplay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached so that only addView below adds it. attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentDisplayBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on a break it holds the id of the view that was missing.
    missingId: {
      id = R.id.sb_display;
      SeekBar sbDisplay = rootView.findViewById(id);
      if (sbDisplay == null) {
        break missingId;
      }

      id = R.id.sw_host_display_auto;
      Switch swHostDisplayAuto = rootView.findViewById(id);
      if (swHostDisplayAuto == null) {
        break missingId;
      }

      id = R.id.switch_item_view;
      RelativeLayout switchItemView = rootView.findViewById(id);
      if (switchItemView == null) {
        break missingId;
      }

      id = R.id.tv_display;
      TextView tvDisplay = rootView.findViewById(id);
      if (tvDisplay == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout for this cast.
      return new ModleFragmentDisplayBinding((LinearLayout) rootView, sbDisplay, swHostDisplayAuto,
          switchItemView, tvDisplay);
    }
    // The missing id's resource name is used in the message. Later ids are not checked once one is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
