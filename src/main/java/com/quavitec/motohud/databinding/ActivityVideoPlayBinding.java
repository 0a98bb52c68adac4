/*
 * Binds the activity_video_play layout: a RelativeLayout root plus thirteen public views, among
 * them a VideoView, a SeekBar and playback controls. Twelve are resolved by id. videoRoot is the
 * root itself, so it and getRoot() return the same object. inflate creates the tree and delegates
 * to bind, which checks the ids in a fixed order and throws, naming the first one missing.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from the id Video_bottom, which keeps its capital letter in the field name.
   */
  @NonNull
  public final LinearLayout VideoBottom;

  @NonNull
  public final ImageView surfaceIvBack;

  @NonNull
  public final ImageView surfaceIvFull;

  @NonNull
  public final ImageView surfaceIvPlay;

  @NonNull
  public final ImageView surfaceIvState;

  @NonNull
  public final RelativeLayout surfaceRlSv;

  @NonNull
  public final TextView surfaceTvSort;

  @NonNull
  public final TextView surfaceTvStartTime;

  @NonNull
  public final TextView surfaceTvTotalTime;

  /**
   * Holds the root view itself rather than a looked-up child, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout videoRoot;

  @NonNull
  public final SeekBar videoSeekbar;

  @NonNull
  public final LinearLayout videoTop;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout VideoBottom, @NonNull ImageView surfaceIvBack,
      @NonNull ImageView surfaceIvFull, @NonNull ImageView surfaceIvPlay,
      @NonNull ImageView surfaceIvState, @NonNull RelativeLayout surfaceRlSv,
      @NonNull TextView surfaceTvSort, @NonNull TextView surfaceTvStartTime,
      @NonNull TextView surfaceTvTotalTime, @NonNull RelativeLayout videoRoot,
      @NonNull SeekBar videoSeekbar, @NonNull LinearLayout videoTop, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.VideoBottom = VideoBottom;
    this.surfaceIvBack = surfaceIvBack;
    this.surfaceIvFull = surfaceIvFull;
    this.surfaceIvPlay = surfaceIvPlay;
    this.surfaceIvState = surfaceIvState;
    this.surfaceRlSv = surfaceRlSv;
    this.surfaceTvSort = surfaceTvSort;
    this.surfaceTvStartTime = surfaceTvStartTime;
    this.surfaceTvTotalTime = surfaceTvTotalTime;
    this.videoRoot = videoRoot;
    this.videoSeekbar = videoSeekbar;
    this.videoTop = videoTop;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from parent. Attaching happens explicitly below and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block leaves id at the failed lookup's id. Lookups after it are
    // skipped, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.Video_bottom;
      LinearLayout VideoBottom = rootView.findViewById(id);
      if (VideoBottom == null) {
        break missingId;
      }

      // These surface_* ids also appear in ActivitySurfaceBinding. Each binding searches only
      // inside its own tree, so the same ids resolve to different views there.
      id = R.id.surface_iv_back;
      ImageView surfaceIvBack = rootView.findViewById(id);
      if (surfaceIvBack == null) {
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

      // The root is cast here without a lookup, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, and video_seekbar onward is never checked.
      RelativeLayout videoRoot = (RelativeLayout) rootView;

      id = R.id.video_seekbar;
      SeekBar videoSeekbar = rootView.findViewById(id);
      if (videoSeekbar == null) {
        break missingId;
      }

      id = R.id.video_top;
      LinearLayout videoTop = rootView.findViewById(id);
      if (videoTop == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root appears twice in the arguments, once as rootView and once as videoRoot.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, VideoBottom, surfaceIvBack,
          surfaceIvFull, surfaceIvPlay, surfaceIvState, surfaceRlSv, surfaceTvSort,
          surfaceTvStartTime, surfaceTvTotalTime, videoRoot, videoSeekbar, videoTop, videoView);
    }
    // Builds the message from the resource name of the failed id, so it identifies the absent view
    // by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
