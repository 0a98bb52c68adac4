/*
 * Binds the modle_fragment_collect layout, two Buttons and a ListView under a RelativeLayout root,
 * to final fields. inflate builds the tree and hands it to bind. bind looks up each id in turn and
 * either builds the binding through the private constructor or throws, naming the first id it did
 * not find.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentCollectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnMapAdd;

  @NonNull
  public final ListView lvMap;

  /**
   * Typed as Button, so the view with id rl_collect_delete must be a Button or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button rlCollectDelete;

  private ModleFragmentCollectBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnMapAdd, @NonNull ListView lvMap, @NonNull Button rlCollectDelete) {
    this.rootView = rootView;
    this.btnMapAdd = btnMapAdd;
    this.lvMap = lvMap;
    this.rlCollectDelete = rlCollectDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller places getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentCollectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_map_add;
      Button btnMapAdd = rootView.findViewById(id);
      if (btnMapAdd == null) {
        break missingId;
      }

      id = R.id.lv_map;
      ListView lvMap = rootView.findViewById(id);
      if (lvMap == null) {
        break missingId;
      }

      id = R.id.rl_collect_delete;
      Button rlCollectDelete = rootView.findViewById(id);
      if (rlCollectDelete == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ModleFragmentCollectBinding((RelativeLayout) rootView, btnMapAdd, lvMap,
          rlCollectDelete);
    }
    // The failed lookup's id is turned into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
