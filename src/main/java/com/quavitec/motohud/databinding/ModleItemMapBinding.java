/*
 * Binds the modle_item_map layout to a CheckBox, an ImageView and a TextView under a LinearLayout
 * root. inflate turns the layout into views and passes the root to bind. bind searches the tree
 * for each view in turn, then either builds the object through the private constructor or throws
 * on the first view missing. The fields are final and set once, so an instance keeps pointing at
 * the same views for its whole life.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleItemMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCollectAddressCheck;

  @NonNull
  public final ImageView ivTopState;

  @NonNull
  public final TextView tvMapName;

  private ModleItemMapBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbCollectAddressCheck, @NonNull ImageView ivTopState,
      @NonNull TextView tvMapName) {
    this.rootView = rootView;
    this.cbCollectAddressCheck = cbCollectAddressCheck;
    this.ivTopState = ivTopState;
    this.tvMapName = tvMapName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleItemMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters for the root; attaching is left to the addView
    // below.
    View root = inflater.inflate(R.layout.modle_item_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemMapBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // The order of checks decides which ID is reported when several are missing:
      // cb_collect_address_check first, then iv_top_state, then tv_map_name.
      id = R.id.cb_collect_address_check;
      // findViewById returns null when no view in the tree has the ID. A view with the ID but of
      // another class instead fails on assignment with ClassCastException.
      CheckBox cbCollectAddressCheck = rootView.findViewById(id);
      if (cbCollectAddressCheck == null) {
        break missingId;
      }

      id = R.id.iv_top_state;
      ImageView ivTopState = rootView.findViewById(id);
      if (ivTopState == null) {
        break missingId;
      }

      id = R.id.tv_map_name;
      TextView tvMapName = rootView.findViewById(id);
      if (tvMapName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException.
      return new ModleItemMapBinding((LinearLayout) rootView, cbCollectAddressCheck, ivTopState,
          tvMapName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
