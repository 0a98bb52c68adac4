/*
 * Holds typed references to the views of the activity_album_item layout, whose LinearLayout root
 * contains a toolbar, an image view, two text views and two containers. Either inflate variant
 * builds the view tree and hands its root to bind. bind looks up each required child by id and
 * only then calls the private constructor, so every public field is set and non-null once an
 * instance exists. A missing child stops the lookups and raises a NullPointerException that names
 * that id.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityAlbumItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout albumNewView;

  @NonNull
  public final FrameLayout alumGridView;

  @NonNull
  public final ImageView ivFunBack;

  @NonNull
  public final Toolbar toolbarsFunction;

  @NonNull
  public final TextView tvAlbumEdit;

  @NonNull
  public final TextView tvFunTitle;

  /**
   * Private so that bind is the only way to create an instance, and bind reaches it only after all
   * six lookups have succeeded.
   */
  private ActivityAlbumItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout albumNewView, @NonNull FrameLayout alumGridView,
      @NonNull ImageView ivFunBack, @NonNull Toolbar toolbarsFunction,
      @NonNull TextView tvAlbumEdit, @NonNull TextView tvFunTitle) {
    this.rootView = rootView;
    this.albumNewView = albumNewView;
    this.alumGridView = alumGridView;
    this.ivFunBack = ivFunBack;
    this.toolbarsFunction = toolbarsFunction;
    this.tvAlbumEdit = tvAlbumEdit;
    this.tvFunTitle = tvFunTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is built without layout params from any parent and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to build layout params and never attaches the view itself.
    // Attaching happens on the next lines, so bind always receives the inflated root. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. Breaking out of this block therefore leaves id
    // holding the first missing view in this order, which the code after the block turns into a
    // resource name for the message.
    missingId: {
      id = R.id.album_new_view;
      LinearLayout albumNewView = rootView.findViewById(id);
      if (albumNewView == null) {
        break missingId;
      }

      id = R.id.alum_grid_view;
      FrameLayout alumGridView = rootView.findViewById(id);
      if (alumGridView == null) {
        break missingId;
      }

      id = R.id.iv_fun_back;
      ImageView ivFunBack = rootView.findViewById(id);
      if (ivFunBack == null) {
        break missingId;
      }

      id = R.id.toolbars_function;
      Toolbar toolbarsFunction = rootView.findViewById(id);
      if (toolbarsFunction == null) {
        break missingId;
      }

      id = R.id.tv_album_edit;
      TextView tvAlbumEdit = rootView.findViewById(id);
      if (tvAlbumEdit == null) {
        break missingId;
      }

      id = R.id.tv_fun_title;
      TextView tvFunTitle = rootView.findViewById(id);
      if (tvFunTitle == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityAlbumItemBinding((LinearLayout) rootView, albumNewView, alumGridView,
          ivFunBack, toolbarsFunction, tvAlbumEdit, tvFunTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
