/*
 * Binds AlbumNewFragment's views with ButterKnife. It covers three rows each for camera, video and
 * trip records: a label, a clickable layout and a preview image. It also binds the
 * swipe-to-refresh container. The constructor fills the fragment's fields from the inflated view,
 * and unbind() clears them and drops the fragment reference. Create it once per inflated view and
 * unbind it once when that view goes away.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class AlbumNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment these fields belong to. It is held from construction until unbind(), and null
   * afterwards marks the binding as cleared.
   */
  private AlbumNewFragment target;

  public AlbumNewFragment_ViewBinding(AlbumNewFragment target, View source) {
    this.target = target;

    // Every lookup is required: a layout without one of these ids, or with a view of a different
    // class under it, makes the constructor throw, and the fragment gets no partial binding.
    target.mTextViewCamera_sd = Utils.findRequiredViewAsType(source, R.id.tv_album_camera_sd, "field 'mTextViewCamera_sd'", TextView.class);
    target.mTextViewVideo_sd = Utils.findRequiredViewAsType(source, R.id.tv_album_video_sd, "field 'mTextViewVideo_sd'", TextView.class);
    target.mTextViewTriprec_sd = Utils.findRequiredViewAsType(source, R.id.tv_album_triprec_sd, "field 'mTextViewTriprec_sd'", TextView.class);
    target.mRelativeLayoutCamera_sd = Utils.findRequiredViewAsType(source, R.id.rl_album_camera_sd, "field 'mRelativeLayoutCamera_sd'", RelativeLayout.class);
    target.mRelativeLayoutVideo_sd = Utils.findRequiredViewAsType(source, R.id.rl_album_video_sd, "field 'mRelativeLayoutVideo_sd'", RelativeLayout.class);
    target.mRelativeLayoutTriprec_sd = Utils.findRequiredViewAsType(source, R.id.rl_album_triprec_sd, "field 'mRelativeLayoutTriprec_sd'", RelativeLayout.class);
    target.mImageViewPicture_sd = Utils.findRequiredViewAsType(source, R.id.iv_album_iamge1_sd, "field 'mImageViewPicture_sd'", ImageView.class);
    target.mImageViewVideo_sd = Utils.findRequiredViewAsType(source, R.id.iv_album_iamge2_sd, "field 'mImageViewVideo_sd'", ImageView.class);
    target.mImageViewTriprec_sd = Utils.findRequiredViewAsType(source, R.id.iv_album_iamge3_sd, "field 'mImageViewTriprec_sd'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperereshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AlbumNewFragment target = this.target;
    // Reading the target into a local and then nulling the field means a repeated unbind() throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextViewCamera_sd = null;
    target.mTextViewVideo_sd = null;
    target.mTextViewTriprec_sd = null;
    target.mRelativeLayoutCamera_sd = null;
    target.mRelativeLayoutVideo_sd = null;
    target.mRelativeLayoutTriprec_sd = null;
    target.mImageViewPicture_sd = null;
    target.mImageViewVideo_sd = null;
    target.mImageViewTriprec_sd = null;
    // Nulling each view field lets the detached view hierarchy be collected while the fragment
    // object itself lives on.
    target.swipeRefreshLayout = null;
  }
}
