/*
 * Binds the modle_item_wifi layout to an ImageView and two TextViews under a RelativeLayout root.
 * inflate turns the layout into views, adds the root to the parent only when asked, and returns
 * bind's result. bind looks up each view by ID, then either builds the instance or throws naming
 * the first ID not found.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleItemWifiBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivWifiConnect;

  @NonNull
  public final TextView tvWifiBand;

  @NonNull
  public final TextView tvWifiName;

  private ModleItemWifiBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivWifiConnect, @NonNull TextView tvWifiBand,
      @NonNull TextView tvWifiName) {
    this.rootView = rootView;
    this.ivWifiConnect = ivWifiConnect;
    this.tvWifiBand = tvWifiBand;
    this.tvWifiName = tvWifiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleItemWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and has no parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modle_item_wifi, parent, false);
    // Attaching after inflating keeps root as the layout's own root; a true attachToParent needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemWifiBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // id tracks the current lookup. For example, if iv_wifi_connect is missing, the break leaves
      // id at R.id.iv_wifi_connect and neither TextView is searched.
      id = R.id.iv_wifi_connect;
      ImageView ivWifiConnect = rootView.findViewById(id);
      if (ivWifiConnect == null) {
        break missingId;
      }

      id = R.id.tv_wifi_band;
      TextView tvWifiBand = rootView.findViewById(id);
      if (tvWifiBand == null) {
        break missingId;
      }

      id = R.id.tv_wifi_name;
      TextView tvWifiName = rootView.findViewById(id);
      if (tvWifiName == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new ModleItemWifiBinding((RelativeLayout) rootView, ivWifiConnect, tvWifiBand,
          tvWifiName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
