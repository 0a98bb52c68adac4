/*
 * Gives typed access to the three child views of the region list layout, whose root is a
 * LinearLayout. Both inflate methods build the tree and end in bind. bind resolves each child by
 * id under the root and constructs the object only when all three are found. Otherwise it throws
 * an exception naming the first id it could not find.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityRegionChioceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivConBack;

  @NonNull
  public final ListView lsChioce;

  @NonNull
  public final Toolbar tbConnect;

  private ActivityRegionChioceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivConBack,
      @NonNull ListView lsChioce, @NonNull Toolbar tbConnect) {
    this.rootView = rootView;
    this.ivConBack = ivConBack;
    this.lsChioce = lsChioce;
    this.tbConnect = tbConnect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegionChioceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegionChioceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated layout root rather than parent;
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_region_chioce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegionChioceBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the failing id in place for the error
    // below. For example, if ls_chioce is absent, the iv_con_back lookup succeeds, the second
    // lookup breaks, and the message names ls_chioce.
    missingId: {
      id = R.id.iv_con_back;
      ImageView ivConBack = rootView.findViewById(id);
      if (ivConBack == null) {
        break missingId;
      }

      id = R.id.ls_chioce;
      ListView lsChioce = rootView.findViewById(id);
      if (lsChioce == null) {
        break missingId;
      }

      id = R.id.tb_connect;
      Toolbar tbConnect = rootView.findViewById(id);
      if (tbConnect == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityRegionChioceBinding((LinearLayout) rootView, ivConBack, lsChioce,
          tbConnect);
    }
    // Only a break reaches here; the numeric id is turned into its resource name so the
    // NullPointerException says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
