/*
 * Binds the four views of R.layout.modle_dialog_alert, a FrameLayout root holding two buttons and
 * two text views, to final fields. inflate builds the tree and passes it to bind; bind finds each
 * child by id and only then calls the private constructor, so no instance ever holds a missing
 * view.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleDialogAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button tvTipCancel;

  @NonNull
  public final Button tvTipConfim;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  private ModleDialogAlertBinding(@NonNull FrameLayout rootView, @NonNull Button tvTipCancel,
      @NonNull Button tvTipConfim, @NonNull TextView tvTipContent, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.tvTipCancel = tvTipCancel;
    this.tvTipConfim = tvTipConfim;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleDialogAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleDialogAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.modle_dialog_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleDialogAlertBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      id = R.id.tv_tip_cancel;
      // The result is assigned to a Button, so a view with this id that is not a Button throws
      // ClassCastException instead of breaking out.
      Button tvTipCancel = rootView.findViewById(id);
      if (tvTipCancel == null) {
        break missingId;
      }

      id = R.id.tv_tip_confim;
      Button tvTipConfim = rootView.findViewById(id);
      if (tvTipConfim == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = rootView.findViewById(id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = rootView.findViewById(id);
      if (tvTipTitle == null) {
        break missingId;
      }

      // Only a FrameLayout root is accepted; a root of another class fails this cast.
      return new ModleDialogAlertBinding((FrameLayout) rootView, tvTipCancel, tvTipConfim,
          tvTipContent, tvTipTitle);
    }
    // For example, if tv_tip_content is absent, both button lookups succeed, the block is left
    // with id equal to R.id.tv_tip_content, and that name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
