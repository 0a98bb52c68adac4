/*
 * Binds the activity_setting_item layout by holding its root LinearLayout and five descendant
 * views found by id. Both inflate overloads end in bind, and bind can also be called on a tree
 * that is already inflated. bind returns a binding only when every required view is present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivitySettingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemBack;

  @NonNull
  public final LinearLayout lyItem;

  @NonNull
  public final Toolbar tbItem;

  @NonNull
  public final TextView tvItemRight;

  @NonNull
  public final TextView tvItemTitle;

  private ActivitySettingItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemBack,
      @NonNull LinearLayout lyItem, @NonNull Toolbar tbItem, @NonNull TextView tvItemRight,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.ivItemBack = ivItemBack;
    this.lyItem = lyItem;
    this.tbItem = tbItem;
    this.tvItemRight = tvItemRight;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout parameters. The add
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still set to the id just tried, so
    // only the first missing view is reported: a tree lacking both ly_item and tb_item names
    // ly_item.
    missingId: {
      id = R.id.iv_item_back;
      ImageView ivItemBack = rootView.findViewById(id);
      if (ivItemBack == null) {
        break missingId;
      }

      id = R.id.ly_item;
      LinearLayout lyItem = rootView.findViewById(id);
      if (lyItem == null) {
        break missingId;
      }

      id = R.id.tb_item;
      Toolbar tbItem = rootView.findViewById(id);
      if (tbItem == null) {
        break missingId;
      }

      id = R.id.tv_item_right;
      TextView tvItemRight = rootView.findViewById(id);
      if (tvItemRight == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The root of the tree must be a LinearLayout, or this cast throws ClassCastException even
      // after all five lookups succeed.
      return new ActivitySettingItemBinding((LinearLayout) rootView, ivItemBack, lyItem, tbItem,
          tvItemRight, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
