/*
 * Binds the modle_item_search_auto layout to one TextView, poiFieldId, held alongside the
 * LinearLayout root. inflate builds the view tree, optionally adds it to the parent, and passes
 * the root to bind. Only bind constructs instances, and it throws NullPointerException naming the
 * ID when the TextView cannot be found.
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

public final class ModleItemSearchAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView poiFieldId;

  private ModleItemSearchAutoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView poiFieldId) {
    this.rootView = rootView;
    this.poiFieldId = poiFieldId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view passed to bind, the top of the tree that holds poiFieldId.
    return rootView;
  }

  @NonNull
  public static ModleItemSearchAutoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemSearchAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own root even when a parent
    // is given. A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_item_search_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemSearchAutoBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.poi_field_id;
      TextView poiFieldId = rootView.findViewById(id);
      if (poiFieldId == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout fails here with ClassCastException.
      return new ModleItemSearchAutoBinding((LinearLayout) rootView, poiFieldId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
