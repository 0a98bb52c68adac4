/*
 * Binds the modle_fragment_conn_intercom layout, a RelativeLayout and two TextViews inside a
 * RelativeLayout root, to final fields. inflate builds the tree and forwards its root to bind.
 * bind looks up the three ids in order, then either constructs the binding or throws, naming the
 * first id that found no view.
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

public final class ModleFragmentConnIntercomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as RelativeLayout, so the view with id ly_wifi_title must be one, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout lyWifiTitle;

  @NonNull
  public final TextView tvIntercomConState;

  @NonNull
  public final TextView tvIntercomTitle;

  private ModleFragmentConnIntercomBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lyWifiTitle, @NonNull TextView tvIntercomConState,
      @NonNull TextView tvIntercomTitle) {
    this.rootView = rootView;
    this.lyWifiTitle = lyWifiTitle;
    this.tvIntercomConState = tvIntercomConState;
    this.tvIntercomTitle = tvIntercomTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentConnIntercomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach. Placing getRoot() in a hierarchy is left to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentConnIntercomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that addView below is the only place the root is added. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_conn_intercom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentConnIntercomBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it holds the missing view's id for
    // the message.
    int id;
    missingId: {
      id = R.id.ly_wifi_title;
      RelativeLayout lyWifiTitle = rootView.findViewById(id);
      if (lyWifiTitle == null) {
        break missingId;
      }

      id = R.id.tv_intercom_con_state;
      TextView tvIntercomConState = rootView.findViewById(id);
      if (tvIntercomConState == null) {
        break missingId;
      }

      id = R.id.tv_intercom_title;
      TextView tvIntercomTitle = rootView.findViewById(id);
      if (tvIntercomTitle == null) {
        break missingId;
      }

      // Succeeds only if the root passed to bind is a RelativeLayout.
      return new ModleFragmentConnIntercomBinding((RelativeLayout) rootView, lyWifiTitle,
          tvIntercomConState, tvIntercomTitle);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
