/*
 * Binds the modle_blue_connect_header layout, a RelativeLayout root holding one ProgressBar with
 * id loading_ios. bind returns the binding when that bar is found under the root and otherwise
 * throws naming the id.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleBlueConnectHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingIos;

  private ModleBlueConnectHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingIos) {
    this.rootView = rootView;
    this.loadingIos = loadingIos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleBlueConnectHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleBlueConnectHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView attaches only when requested and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.modle_blue_connect_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleBlueConnectHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loading_ios;
      ProgressBar loadingIos = rootView.findViewById(id);
      if (loadingIos == null) {
        break missingId;
      }

      // The root view must be a RelativeLayout, or the cast throws ClassCastException.
      return new ModleBlueConnectHeaderBinding((RelativeLayout) rootView, loadingIos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
