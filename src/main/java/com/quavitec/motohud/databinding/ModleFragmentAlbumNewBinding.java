/*
 * Binds the album overview layout under a RelativeLayout root. It exposes a ViewFlipper, a
 * SwipeRefreshLayout, three RelativeLayout entries for camera, triprec and video each paired with
 * a TextView, and five ImageViews. Either inflate overload builds the tree and passes it to bind,
 * which requires all thirteen children before the private constructor stores them. The binding
 * keeps no state beyond these references, so getRoot and the public fields are all a caller works
 * with.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentAlbumNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewFlipper albumViewflipper;

  @NonNull
  public final ImageView ivAlbumCameraSd;

  @NonNull
  public final ImageView ivAlbumIamge1Sd;

  @NonNull
  public final ImageView ivAlbumIamge2Sd;

  @NonNull
  public final ImageView ivAlbumIamge3Sd;

  @NonNull
  public final ImageView ivAlbumVideoSd;

  @NonNull
  public final RelativeLayout rlAlbumCameraSd;

  @NonNull
  public final RelativeLayout rlAlbumTriprecSd;

  @NonNull
  public final RelativeLayout rlAlbumVideoSd;

  @NonNull
  public final SwipeRefreshLayout swiperereshlayout;

  @NonNull
  public final TextView tvAlbumCameraSd;

  @NonNull
  public final TextView tvAlbumTriprecSd;

  @NonNull
  public final TextView tvAlbumVideoSd;

  /**
   * Five parameters share the ImageView type, and three each share RelativeLayout and TextView.
   * The compiler therefore cannot catch a swapped argument, and the call in bind must list them in
   * exactly this order.
   */
  private ModleFragmentAlbumNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewFlipper albumViewflipper, @NonNull ImageView ivAlbumCameraSd,
      @NonNull ImageView ivAlbumIamge1Sd, @NonNull ImageView ivAlbumIamge2Sd,
      @NonNull ImageView ivAlbumIamge3Sd, @NonNull ImageView ivAlbumVideoSd,
      @NonNull RelativeLayout rlAlbumCameraSd, @NonNull RelativeLayout rlAlbumTriprecSd,
      @NonNull RelativeLayout rlAlbumVideoSd, @NonNull SwipeRefreshLayout swiperereshlayout,
      @NonNull TextView tvAlbumCameraSd, @NonNull TextView tvAlbumTriprecSd,
      @NonNull TextView tvAlbumVideoSd) {
    this.rootView = rootView;
    this.albumViewflipper = albumViewflipper;
    this.ivAlbumCameraSd = ivAlbumCameraSd;
    this.ivAlbumIamge1Sd = ivAlbumIamge1Sd;
    this.ivAlbumIamge2Sd = ivAlbumIamge2Sd;
    this.ivAlbumIamge3Sd = ivAlbumIamge3Sd;
    this.ivAlbumVideoSd = ivAlbumVideoSd;
    this.rlAlbumCameraSd = rlAlbumCameraSd;
    this.rlAlbumTriprecSd = rlAlbumTriprecSd;
    this.rlAlbumVideoSd = rlAlbumVideoSd;
    this.swiperereshlayout = swiperereshlayout;
    this.tvAlbumCameraSd = tvAlbumCameraSd;
    this.tvAlbumTriprecSd = tvAlbumTriprecSd;
    this.tvAlbumVideoSd = tvAlbumVideoSd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentAlbumNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the caller to add the returned root
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentAlbumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach argument is always false, and addView below attaches instead. As a
    // result, inflate returns the layout root rather than the parent whichever flag is given. A
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.modle_fragment_album_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentAlbumNewBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    // Control leaves this block either by the return at its end or by a break. Only a break
    // reaches the throw, with id left at the last lookup tried.
    missingId: {
      id = R.id.album_viewflipper;
      ViewFlipper albumViewflipper = rootView.findViewById(id);
      if (albumViewflipper == null) {
        break missingId;
      }

      id = R.id.iv_album_camera_sd;
      ImageView ivAlbumCameraSd = rootView.findViewById(id);
      if (ivAlbumCameraSd == null) {
        break missingId;
      }

      // Each of the three numbered ImageViews is required. Losing iv_album_iamge2_sd, for
      // instance, stops binding there and reports that name even if the later views exist.
      id = R.id.iv_album_iamge1_sd;
      ImageView ivAlbumIamge1Sd = rootView.findViewById(id);
      if (ivAlbumIamge1Sd == null) {
        break missingId;
      }

      id = R.id.iv_album_iamge2_sd;
      ImageView ivAlbumIamge2Sd = rootView.findViewById(id);
      if (ivAlbumIamge2Sd == null) {
        break missingId;
      }

      id = R.id.iv_album_iamge3_sd;
      ImageView ivAlbumIamge3Sd = rootView.findViewById(id);
      if (ivAlbumIamge3Sd == null) {
        break missingId;
      }

      id = R.id.iv_album_video_sd;
      ImageView ivAlbumVideoSd = rootView.findViewById(id);
      if (ivAlbumVideoSd == null) {
        break missingId;
      }

      id = R.id.rl_album_camera_sd;
      RelativeLayout rlAlbumCameraSd = rootView.findViewById(id);
      if (rlAlbumCameraSd == null) {
        break missingId;
      }

      id = R.id.rl_album_triprec_sd;
      RelativeLayout rlAlbumTriprecSd = rootView.findViewById(id);
      if (rlAlbumTriprecSd == null) {
        break missingId;
      }

      id = R.id.rl_album_video_sd;
      RelativeLayout rlAlbumVideoSd = rootView.findViewById(id);
      if (rlAlbumVideoSd == null) {
        break missingId;
      }

      // The SwipeRefreshLayout is found the same way as plain widgets. findViewById matches it
      // anywhere under the root, not only among direct children.
      id = R.id.swiperereshlayout;
      SwipeRefreshLayout swiperereshlayout = rootView.findViewById(id);
      if (swiperereshlayout == null) {
        break missingId;
      }

      id = R.id.tv_album_camera_sd;
      TextView tvAlbumCameraSd = rootView.findViewById(id);
      if (tvAlbumCameraSd == null) {
        break missingId;
      }

      id = R.id.tv_album_triprec_sd;
      TextView tvAlbumTriprecSd = rootView.findViewById(id);
      if (tvAlbumTriprecSd == null) {
        break missingId;
      }

      id = R.id.tv_album_video_sd;
      TextView tvAlbumVideoSd = rootView.findViewById(id);
      if (tvAlbumVideoSd == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a RelativeLayout, even when all
      // thirteen children were found.
      return new ModleFragmentAlbumNewBinding((RelativeLayout) rootView, albumViewflipper,
          ivAlbumCameraSd, ivAlbumIamge1Sd, ivAlbumIamge2Sd, ivAlbumIamge3Sd, ivAlbumVideoSd,
          rlAlbumCameraSd, rlAlbumTriprecSd, rlAlbumVideoSd, swiperereshlayout, tvAlbumCameraSd,
          tvAlbumTriprecSd, tvAlbumVideoSd);
    }
    // Builds the message from the failed id's resource name, so the exception names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
