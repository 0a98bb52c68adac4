/*
 * Binds the modle_listview_root_search layout to the TextView tvHistoryClean under a
 * RelativeLayout root. inflate builds the tree and delegates to bind. bind looks the TextView up
 * by ID, then either returns a new instance holding it and the root or throws naming the missing
 * ID.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleListviewRootSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvHistoryClean;

  private ModleListviewRootSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvHistoryClean) {
    this.rootView = rootView;
    this.tvHistoryClean = tvHistoryClean;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Always the view passed to bind, never the parent given to inflate.
    return rootView;
  }

  @NonNull
  public static ModleListviewRootSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleListviewRootSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so it returns the layout root. A parent still gives
    // the root layout parameters, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_listview_root_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleListviewRootSearchBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.tv_history_clean;
      // A null here means no view in the tree, the root included, has this ID.
      TextView tvHistoryClean = rootView.findViewById(id);
      if (tvHistoryClean == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a RelativeLayout.
      return new ModleListviewRootSearchBinding((RelativeLayout) rootView, tvHistoryClean);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
