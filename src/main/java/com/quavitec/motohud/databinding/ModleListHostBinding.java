/*
 * Binds the modle_list_host layout to its Button btnMainSearch and LinearLayout root. inflate
 * creates the views and passes the root to bind. bind finds the Button by ID and builds the
 * object, or throws NullPointerException carrying the resource name when the Button is absent.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleListHostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMainSearch;

  /**
   * Private, so bind is the only way to build an instance and both fields are always set.
   */
  private ModleListHostBinding(@NonNull LinearLayout rootView, @NonNull Button btnMainSearch) {
    this.rootView = rootView;
    this.btnMainSearch = btnMainSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleListHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleListHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's root; attaching, if asked,
    // happens below with a non-null parent.
    View root = inflater.inflate(R.layout.modle_list_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleListHostBinding bind(@NonNull View rootView) {
    // On a missing child view, break out and report its ID.
    int id;
    missingId: {
      id = R.id.btn_main_search;
      // The view found must be a Button or a subclass; any other class with this ID throws
      // ClassCastException on assignment.
      Button btnMainSearch = rootView.findViewById(id);
      if (btnMainSearch == null) {
        break missingId;
      }

      return new ModleListHostBinding((LinearLayout) rootView, btnMainSearch);
    }
    // Reached only through the break, with id still at R.id.btn_main_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
