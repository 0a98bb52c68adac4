/*
 * Wraps the permissions layout, whose only bound view is its own root, so binding needs no child
 * lookups. The inflate methods build that root and pass it to bind, which wraps it after a null
 * check.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityPermissionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView: bind casts the root once and passes it for both, so this field
   * and getRoot return one view.
   */
  @NonNull
  public final RelativeLayout activityPermissions;

  private ActivityPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityPermissions) {
    this.rootView = rootView;
    this.activityPermissions = activityPermissions;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the view to parent only on request, so bind receives the layout
    // root. attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionsBinding bind(@NonNull View rootView) {
    // Checked explicitly because no findViewById call follows that would fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout activityPermissions = (RelativeLayout) rootView;

    return new ActivityPermissionsBinding((RelativeLayout) rootView, activityPermissions);
  }
}
