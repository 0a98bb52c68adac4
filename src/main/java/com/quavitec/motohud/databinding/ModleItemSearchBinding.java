/*
 * Binds the modle_item_search layout to its TextView tvSearchObject and LinearLayout root. Both
 * inflate overloads feed bind. bind looks the TextView up anywhere in the tree, so it need not be
 * a direct child of the root, and throws naming the ID if it is missing.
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

public final class ModleItemSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchObject;

  private ModleItemSearchBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchObject) {
    this.rootView = rootView;
    this.tvSearchObject = tvSearchObject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modle_item_search, parent, false);
    // Attaching after inflation keeps the returned root as the layout's own root; parent must be
    // non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemSearchBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.tv_search_object;
      // findViewById checks the root view itself and every descendant, returning null only when
      // none has this ID.
      TextView tvSearchObject = rootView.findViewById(id);
      if (tvSearchObject == null) {
        break missingId;
      }

      return new ModleItemSearchBinding((LinearLayout) rootView, tvSearchObject);
    }
    // Reached only by the break, so id still holds R.id.tv_search_object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
