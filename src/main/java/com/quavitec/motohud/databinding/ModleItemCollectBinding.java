/*
 * Binds the modle_item_collect layout to its single TextView, tvMapAddress, held with the
 * LinearLayout root. inflate creates the tree and forwards the root to bind. bind looks the
 * TextView up by ID and throws if it is absent, so an instance never exists without it.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleItemCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMapAddress;

  private ModleItemCollectBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMapAddress) {
    this.rootView = rootView;
    this.tvMapAddress = tvMapAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleItemCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modle_item_collect, parent, false);
    // Adding the view here, after inflation, has the same effect as attaching during inflate while
    // still returning the inflated root. parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemCollectBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.tv_map_address;
      TextView tvMapAddress = rootView.findViewById(id);
      if (tvMapAddress == null) {
        break missingId;
      }

      return new ModleItemCollectBinding((LinearLayout) rootView, tvMapAddress);
    }
    // Reached only through the break, with id still set to R.id.tv_map_address.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
