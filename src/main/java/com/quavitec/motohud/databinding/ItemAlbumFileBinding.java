/*
 * Binds the item_album_file layout, rooted in a LinearLayout, to typed references for its eight
 * child views. Both inflate overloads end in bind, which looks each child up by id in a fixed
 * order. It builds the object only when all eight are found, and otherwise throws naming the first
 * id that is missing. Callers then read the public fields directly.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;
import com.quavitec.motohud.utils.RoundProgressBar;

public final class ItemAlbumFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final CheckBox cbAlbumCheck;

  @NonNull
  public final RoundProgressBar downloadProgress;

  @NonNull
  public final ImageView downloadState;

  @NonNull
  public final View floatView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView tvFileDate;

  @NonNull
  public final TextView tvFileSize;

  /**
   * Private, so bind is the only source of instances, and every argument has already been
   * null-checked.
   */
  private ItemAlbumFileBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cardView,
      @NonNull CheckBox cbAlbumCheck, @NonNull RoundProgressBar downloadProgress,
      @NonNull ImageView downloadState, @NonNull View floatView, @NonNull ImageView img,
      @NonNull TextView tvFileDate, @NonNull TextView tvFileSize) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cbAlbumCheck = cbAlbumCheck;
    this.downloadProgress = downloadProgress;
    this.downloadState = downloadState;
    this.floatView = floatView;
    this.img = img;
    this.tvFileDate = tvFileDate;
    this.tvFileSize = tvFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and nothing attached, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that parent without
    // adding the view; attaching is done just below. With attachToParent true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.item_album_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumFileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id naming the view that was not found.
    // For example, if cardView is found but cb_album_check is not, id is R.id.cb_album_check and
    // the message ends with that id's resource name.
    missingId: {
      id = R.id.cardView;
      RelativeLayout cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cb_album_check;
      CheckBox cbAlbumCheck = rootView.findViewById(id);
      if (cbAlbumCheck == null) {
        break missingId;
      }

      id = R.id.download_progress;
      RoundProgressBar downloadProgress = rootView.findViewById(id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_state;
      ImageView downloadState = rootView.findViewById(id);
      if (downloadState == null) {
        break missingId;
      }

      id = R.id.float_view;
      View floatView = rootView.findViewById(id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = R.id.tv_file_date;
      TextView tvFileDate = rootView.findViewById(id);
      if (tvFileDate == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      return new ItemAlbumFileBinding((LinearLayout) rootView, cardView, cbAlbumCheck,
          downloadProgress, downloadState, floatView, img, tvFileDate, tvFileSize);
    }
    // getResourceName turns the int id into its package:type/entry name, so the exception says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
