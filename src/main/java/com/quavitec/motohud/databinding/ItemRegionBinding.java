/*
 * Binds the item_region layout, a LinearLayout root with two TextViews, name_title and title_sub.
 * bind checks name_title first, then title_sub, and throws naming whichever is missing first. The
 * inflate overloads only build the tree and call bind.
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

public final class ItemRegionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView titleSub;

  private ItemRegionBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTitle,
      @NonNull TextView titleSub) {
    this.rootView = rootView;
    this.nameTitle = nameTitle;
    this.titleSub = titleSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so it happens only when requested. A null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRegionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are absent, id still holds R.id.name_title at the break, so only that one is
    // named in the exception.
    missingId: {
      id = R.id.name_title;
      TextView nameTitle = rootView.findViewById(id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.title_sub;
      TextView titleSub = rootView.findViewById(id);
      if (titleSub == null) {
        break missingId;
      }

      return new ItemRegionBinding((LinearLayout) rootView, nameTitle, titleSub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
