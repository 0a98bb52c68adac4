/*
 * Binds the activity_surface layout, exposing its RelativeLayout root and fifteen public views,
 * among them a SurfaceView, a SeekBar and several ImageView and TextView controls. Fourteen of the
 * fifteen are looked up by id. surfaceRoot is the root view itself, so it and getRoot() refer to
 * the same object. bind checks the ids in a fixed order, stops at the first missing one and throws
 * with its resource name. The inflate overloads build the tree and delegate to bind.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivitySurfaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout surfaceBottomLl;

  @NonNull
  public final ImageView surfaceIvBack;

  @NonNull
  public final ImageView surfaceIvDownload;

  @NonNull
  public final ImageView surfaceIvFull;

  @NonNull
  public final ImageView surfaceIvPlay;

  @NonNull
  public final ImageView surfaceIvShare;

  @NonNull
  public final ImageView surfaceIvState;

  @NonNull
  public final RelativeLayout surfaceRlSv;

  /**
   * Not found by id: bind assigns the root itself here, so this field and getRoot() return the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout surfaceRoot;

  @NonNull
  public final SeekBar surfaceSeekbar;

  @NonNull
  public final LinearLayout surfaceTopLl;

  @NonNull
  public final TextView surfaceTvSort;

  @NonNull
  public final TextView surfaceTvStartTime;

  @NonNull
  public final TextView surfaceTvTotalTime;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivitySurfaceBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout surfaceBottomLl, @NonNull ImageView surfaceIvBack,
      @NonNull ImageView surfaceIvDownload, @NonNull ImageView surfaceIvFull,
      @NonNull ImageView surfaceIvPlay, @NonNull ImageView surfaceIvShare,
      @NonNull ImageView surfaceIvState, @NonNull RelativeLayout surfaceRlSv,
      @NonNull RelativeLayout surfaceRoot, @NonNull SeekBar surfaceSeekbar,
      @NonNull LinearLayout surfaceTopLl, @NonNull TextView surfaceTvSort,
      @NonNull TextView surfaceTvStartTime, @NonNull TextView surfaceTvTotalTime,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.surfaceBottomLl = surfaceBottomLl;
    this.surfaceIvBack = surfaceIvBack;
    this.surfaceIvDownload = surfaceIvDownload;
    this.surfaceIvFull = surfaceIvFull;
    this.surfaceIvPlay = surfaceIvPlay;
    this.surfaceIvShare = surfaceIvShare;
    this.surfaceIvState = surfaceIvState;
    this.surfaceRlSv = surfaceRlSv;
    this.surfaceRoot = surfaceRoot;
    this.surfaceSeekbar = surfaceSeekbar;
    this.surfaceTopLl = surfaceTopLl;
    this.surfaceTvSort = surfaceTvSort;
    this.surfaceTvStartTime = surfaceTvStartTime;
    this.surfaceTvTotalTime = surfaceTvTotalTime;
    this.surfaceView = surfaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the new root detached and without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout parameters. Attaching is
    // done explicitly afterward, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_surface, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurfaceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this labeled block leaves id pointing at
    // the view that was not found. Later ids are never checked once one fails.
    missingId: {
      id = R.id.surface_bottom_ll;
      LinearLayout surfaceBottomLl = rootView.findViewById(id);
      if (surfaceBottomLl == null) {
        break missingId;
      }

      id = R.id.surface_iv_back;
      ImageView surfaceIvBack = rootView.findViewById(id);
      if (surfaceIvBack == null) {
        break missingId;
      }

      id = R.id.surface_iv_download;
      ImageView surfaceIvDownload = rootView.findViewById(id);
      if (surfaceIvDownload == null) {
        break missingId;
      }

      id = R.id.surface_iv_full;
      ImageView surfaceIvFull = rootView.findViewById(id);
      if (surfaceIvFull == null) {
        break missingId;
      }

      id = R.id.surface_iv_play;
      ImageView surfaceIvPlay = rootView.findViewById(id);
      if (surfaceIvPlay == null) {
        break missingId;
      }

      id = R.id.surface_iv_share;
      ImageView surfaceIvShare = rootView.findViewById(id);
      if (surfaceIvShare == null) {
        break missingId;
      }

      id = R.id.surface_iv_state;
      ImageView surfaceIvState = rootView.findViewById(id);
      if (surfaceIvState == null) {
        break missingId;
      }

      id = R.id.surface_rl_sv;
      RelativeLayout surfaceRlSv = rootView.findViewById(id);
      if (surfaceRlSv == null) {
        break missingId;
      }

      // No lookup happens here; the root is cast directly. A root that is not a RelativeLayout
      // therefore throws ClassCastException at this step, before surface_seekbar and the lookups
      // after it are tried.
      RelativeLayout surfaceRoot = (RelativeLayout) rootView;

      id = R.id.surface_seekbar;
      SeekBar surfaceSeekbar = rootView.findViewById(id);
      if (surfaceSeekbar == null) {
        break missingId;
      }

      id = R.id.surface_top_ll;
      LinearLayout surfaceTopLl = rootView.findViewById(id);
      if (surfaceTopLl == null) {
        break missingId;
      }

      id = R.id.surface_tv_sort;
      TextView surfaceTvSort = rootView.findViewById(id);
      if (surfaceTvSort == null) {
        break missingId;
      }

      id = R.id.surface_tv_start_time;
      TextView surfaceTvStartTime = rootView.findViewById(id);
      if (surfaceTvStartTime == null) {
        break missingId;
      }

      id = R.id.surface_tv_total_time;
      TextView surfaceTvTotalTime = rootView.findViewById(id);
      if (surfaceTvTotalTime == null) {
        break missingId;
      }

      // Last check in the order: with every earlier view present and surface_view absent, the
      // exception names surface_view.
      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // The root is cast again for rootView and also passed as surfaceRoot, so two constructor
      // arguments carry the same view.
      return new ActivitySurfaceBinding((RelativeLayout) rootView, surfaceBottomLl, surfaceIvBack,
          surfaceIvDownload, surfaceIvFull, surfaceIvPlay, surfaceIvShare, surfaceIvState,
          surfaceRlSv, surfaceRoot, surfaceSeekbar, surfaceTopLl, surfaceTvSort, surfaceTvStartTime,
          surfaceTvTotalTime, surfaceView);
    }
    // getResourceName gives the package-qualified name of the failed id, which the message appends
    // after the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
