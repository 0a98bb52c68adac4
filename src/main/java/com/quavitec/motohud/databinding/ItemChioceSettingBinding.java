/*
 * Binds the item_chioce_setting layout, rooted in a LinearLayout, to its four named children: a
 * RelativeLayout, two TextViews and an ImageView. inflate builds the view tree and hands it to
 * bind. bind finds each child by id in order and throws on the first one it cannot find, so a
 * returned binding never holds a null field.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ItemChioceSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout chioceSettingItem;

  @NonNull
  public final TextView chioceTitle;

  @NonNull
  public final TextView chioceTitleSub;

  @NonNull
  public final ImageView itemChioceState;

  /**
   * Reached only from bind, after all four lookups have succeeded.
   */
  private ItemChioceSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout chioceSettingItem, @NonNull TextView chioceTitle,
      @NonNull TextView chioceTitleSub, @NonNull ImageView itemChioceState) {
    this.rootView = rootView;
    this.chioceSettingItem = chioceSettingItem;
    this.chioceTitle = chioceTitle;
    this.chioceTitleSub = chioceTitleSub;
    this.itemChioceState = itemChioceState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChioceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChioceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from parent, and addView below does the
    // attaching. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chioce_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChioceSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // findViewById searches the root and its descendants. id is set before each search, so after a
    // break it holds the id that failed, for example R.id.chioce_title_sub when only the first two
    // views were found.
    missingId: {
      id = R.id.chioce_setting_item;
      RelativeLayout chioceSettingItem = rootView.findViewById(id);
      if (chioceSettingItem == null) {
        break missingId;
      }

      id = R.id.chioce_title;
      TextView chioceTitle = rootView.findViewById(id);
      if (chioceTitle == null) {
        break missingId;
      }

      id = R.id.chioce_title_sub;
      TextView chioceTitleSub = rootView.findViewById(id);
      if (chioceTitleSub == null) {
        break missingId;
      }

      id = R.id.item_chioce_state;
      ImageView itemChioceState = rootView.findViewById(id);
      if (itemChioceState == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ItemChioceSettingBinding((LinearLayout) rootView, chioceSettingItem, chioceTitle,
          chioceTitleSub, itemChioceState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
