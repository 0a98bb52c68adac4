/*
 * Binds R.layout.modle_dialog_iamge, a FrameLayout holding three buttons, to typed final fields. A
 * caller inflates or binds once and then reads btnSelectPictureAlbum, btnSelectPictureTake and
 * cancelButton directly. bind checks all three before the object is built, so none of them is ever
 * null.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleDialogIamgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSelectPictureAlbum;

  @NonNull
  public final Button btnSelectPictureTake;

  @NonNull
  public final Button cancelButton;

  private ModleDialogIamgeBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSelectPictureAlbum, @NonNull Button btnSelectPictureTake,
      @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.btnSelectPictureAlbum = btnSelectPictureAlbum;
    this.btnSelectPictureTake = btnSelectPictureTake;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleDialogIamgeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no parent-derived layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleDialogIamgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below, and only when
    // attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.modle_dialog_iamge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleDialogIamgeBinding bind(@NonNull View rootView) {
    // Look up each required view; on the first missing one, break out with its id.
    int id;
    missingId: {
      // Lookups run album, take, cancel; if more than one is absent, the first in that order is
      // the one named.
      id = R.id.btn_select_picture_album;
      Button btnSelectPictureAlbum = rootView.findViewById(id);
      if (btnSelectPictureAlbum == null) {
        break missingId;
      }

      id = R.id.btn_select_picture_take;
      Button btnSelectPictureTake = rootView.findViewById(id);
      if (btnSelectPictureTake == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root view itself must be a FrameLayout, or this cast throws ClassCastException.
      return new ModleDialogIamgeBinding((FrameLayout) rootView, btnSelectPictureAlbum,
          btnSelectPictureTake, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
