/*
 * Collects the album files layout's views into one object: delete and share RelativeLayout rows,
 * select-all and edit LinearLayouts and a RecyclerView, all under a RelativeLayout root. Inflation
 * runs through bind, which checks that each of the five children exists and only then builds the
 * binding, so a returned instance has every child field found.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentAlbumFilesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout lyAlbumDelete;

  @NonNull
  public final RelativeLayout lyAlbumShare;

  @NonNull
  public final LinearLayout lySelectAll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout rlAlbumEdit;

  private ModleFragmentAlbumFilesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout lyAlbumDelete, @NonNull RelativeLayout lyAlbumShare,
      @NonNull LinearLayout lySelectAll, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout rlAlbumEdit) {
    this.rootView = rootView;
    this.lyAlbumDelete = lyAlbumDelete;
    this.lyAlbumShare = lyAlbumShare;
    this.lySelectAll = lySelectAll;
    this.recyclerView = recyclerView;
    this.rlAlbumEdit = rlAlbumEdit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentAlbumFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and no attachment; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentAlbumFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so the result is always the
    // inflated root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_album_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentAlbumFilesBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order and stop at the first null. The break carries id to the throw
    // below; for example, it holds R.id.recycler_view when only the RecyclerView is absent.
    missingId: {
      id = R.id.ly_album_delete;
      RelativeLayout lyAlbumDelete = rootView.findViewById(id);
      if (lyAlbumDelete == null) {
        break missingId;
      }

      id = R.id.ly_album_share;
      RelativeLayout lyAlbumShare = rootView.findViewById(id);
      if (lyAlbumShare == null) {
        break missingId;
      }

      id = R.id.ly_select_all;
      LinearLayout lySelectAll = rootView.findViewById(id);
      if (lySelectAll == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_album_edit;
      LinearLayout rlAlbumEdit = rootView.findViewById(id);
      if (rlAlbumEdit == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the bound root is not a RelativeLayout.
      return new ModleFragmentAlbumFilesBinding((RelativeLayout) rootView, lyAlbumDelete,
          lyAlbumShare, lySelectAll, recyclerView, rlAlbumEdit);
    }
    // getResourceName turns the failed id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
