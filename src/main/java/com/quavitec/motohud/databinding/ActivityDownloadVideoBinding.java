/*
 * Gives typed access to the activity_download_video layout: a RelativeLayout root with a toolbar,
 * a button, two image views, four text views, and a RoundProgressBar in its own RelativeLayout.
 * inflate creates the tree and passes its root to bind, which finds ten children by id in a fixed
 * order. On success the private constructor keeps them alongside the root. At the first absent id,
 * a NullPointerException names that id instead.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;
import com.quavitec.motohud.utils.RoundProgressBar;

public final class ActivityDownloadVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVideoDown;

  @NonNull
  public final ImageView ivVideoBack;

  @NonNull
  public final ImageView ivVideoDownloadTip;

  /**
   * Typed as the app's RoundProgressBar, so callers reach that class's own members without a cast.
   */
  @NonNull
  public final RoundProgressBar pbDownProgress;

  @NonNull
  public final RelativeLayout rlDownProgress;

  @NonNull
  public final Toolbar toolbarsAlbum;

  @NonNull
  public final TextView tvDownProgress;

  @NonNull
  public final TextView tvFunTitle;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvVideoStatueDownload;

  /**
   * Private; bind calls it only once all ten lookups are non-null, so no field can be null.
   */
  private ActivityDownloadVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnVideoDown, @NonNull ImageView ivVideoBack,
      @NonNull ImageView ivVideoDownloadTip, @NonNull RoundProgressBar pbDownProgress,
      @NonNull RelativeLayout rlDownProgress, @NonNull Toolbar toolbarsAlbum,
      @NonNull TextView tvDownProgress, @NonNull TextView tvFunTitle,
      @NonNull TextView tvVideoSize, @NonNull TextView tvVideoStatueDownload) {
    this.rootView = rootView;
    this.btnVideoDown = btnVideoDown;
    this.ivVideoBack = ivVideoBack;
    this.ivVideoDownloadTip = ivVideoDownloadTip;
    this.pbDownProgress = pbDownProgress;
    this.rlDownProgress = rlDownProgress;
    this.toolbarsAlbum = toolbarsAlbum;
    this.tvDownProgress = tvDownProgress;
    this.tvFunTitle = tvFunTitle;
    this.tvVideoSize = tvVideoSize;
    this.tvVideoStatueDownload = tvVideoStatueDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the layout's root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView below, so bind always receives the inflated
    // layout itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves the first missing id in this order.
    // For example, if pb_down_progress is absent, the message names it, and rl_down_progress and
    // the later ids are never searched.
    missingId: {
      id = R.id.btn_video_down;
      Button btnVideoDown = rootView.findViewById(id);
      if (btnVideoDown == null) {
        break missingId;
      }

      id = R.id.iv_video_back;
      ImageView ivVideoBack = rootView.findViewById(id);
      if (ivVideoBack == null) {
        break missingId;
      }

      id = R.id.iv_video_download_tip;
      ImageView ivVideoDownloadTip = rootView.findViewById(id);
      if (ivVideoDownloadTip == null) {
        break missingId;
      }

      id = R.id.pb_down_progress;
      // The assignment casts the found view to RoundProgressBar. A view with this id of another
      // class throws ClassCastException, not the missing-view exception.
      RoundProgressBar pbDownProgress = rootView.findViewById(id);
      if (pbDownProgress == null) {
        break missingId;
      }

      id = R.id.rl_down_progress;
      RelativeLayout rlDownProgress = rootView.findViewById(id);
      if (rlDownProgress == null) {
        break missingId;
      }

      id = R.id.toolbars_album;
      Toolbar toolbarsAlbum = rootView.findViewById(id);
      if (toolbarsAlbum == null) {
        break missingId;
      }

      id = R.id.tv_down_progress;
      TextView tvDownProgress = rootView.findViewById(id);
      if (tvDownProgress == null) {
        break missingId;
      }

      // ActivityAlbumItemBinding looks up the same tv_fun_title id, but each binding searches only
      // under its own root.
      id = R.id.tv_fun_title;
      TextView tvFunTitle = rootView.findViewById(id);
      if (tvFunTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.tv_video_statue_download;
      TextView tvVideoStatueDownload = rootView.findViewById(id);
      if (tvVideoStatueDownload == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other type fails this cast.
      return new ActivityDownloadVideoBinding((RelativeLayout) rootView, btnVideoDown, ivVideoBack,
          ivVideoDownloadTip, pbDownProgress, rlDownProgress, toolbarsAlbum, tvDownProgress,
          tvFunTitle, tvVideoSize, tvVideoStatueDownload);
    }
    // This is only reachable by a break, so id is the failed lookup. getResourceName converts it
    // to a name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
