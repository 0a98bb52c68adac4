/*
 * Binds the modle_host_info layout, rooted at a LinearLayout, to sixteen typed child views: one
 * Button, one LinearLayout, three RelativeLayouts and eleven TextViews. Both inflate overloads
 * create the tree and call bind, which finds each child by id in a fixed order and passes all
 * sixteen with the root to the private constructor. A single missing id stops the search and
 * becomes a NullPointerException naming it, so callers either get a fully populated binding or
 * none. Callers use getRoot for the tree and the public final fields for the children.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleHostInfoBinding implements ViewBinding {
  /**
   * Root of the tree as given to bind; getRoot returns it typed as LinearLayout, so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResultCancelConnect;

  @NonNull
  public final LinearLayout lvDetailSd;

  @NonNull
  public final RelativeLayout rlHostSdInfo;

  @NonNull
  public final RelativeLayout rvCameraItem;

  @NonNull
  public final RelativeLayout rvTriprecItem;

  @NonNull
  public final TextView tvAlbumCameraSd;

  @NonNull
  public final TextView tvAlbumTriprecSd;

  @NonNull
  public final TextView tvResultHostCapacity;

  @NonNull
  public final TextView tvResultHostLostPower;

  @NonNull
  public final TextView tvResultHostName;

  @NonNull
  public final TextView tvResultHostSd;

  @NonNull
  public final TextView tvResultHostType;

  @NonNull
  public final TextView tvResultHostVersion;

  @NonNull
  public final TextView tvResultSysVersion;

  @NonNull
  public final TextView tvSd;

  @NonNull
  public final TextView tvSdNotFind;

  /**
   * Private, so instances come only from bind, which has null-checked all sixteen child views in
   * the order of this list before calling.
   */
  private ModleHostInfoBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResultCancelConnect, @NonNull LinearLayout lvDetailSd,
      @NonNull RelativeLayout rlHostSdInfo, @NonNull RelativeLayout rvCameraItem,
      @NonNull RelativeLayout rvTriprecItem, @NonNull TextView tvAlbumCameraSd,
      @NonNull TextView tvAlbumTriprecSd, @NonNull TextView tvResultHostCapacity,
      @NonNull TextView tvResultHostLostPower, @NonNull TextView tvResultHostName,
      @NonNull TextView tvResultHostSd, @NonNull TextView tvResultHostType,
      @NonNull TextView tvResultHostVersion, @NonNull TextView tvResultSysVersion,
      @NonNull TextView tvSd, @NonNull TextView tvSdNotFind) {
    this.rootView = rootView;
    this.btnResultCancelConnect = btnResultCancelConnect;
    this.lvDetailSd = lvDetailSd;
    this.rlHostSdInfo = rlHostSdInfo;
    this.rvCameraItem = rvCameraItem;
    this.rvTriprecItem = rvTriprecItem;
    this.tvAlbumCameraSd = tvAlbumCameraSd;
    this.tvAlbumTriprecSd = tvAlbumTriprecSd;
    this.tvResultHostCapacity = tvResultHostCapacity;
    this.tvResultHostLostPower = tvResultHostLostPower;
    this.tvResultHostName = tvResultHostName;
    this.tvResultHostSd = tvResultHostSd;
    this.tvResultHostType = tvResultHostType;
    this.tvResultHostVersion = tvResultHostVersion;
    this.tvResultSysVersion = tvResultSysVersion;
    this.tvSd = tvSd;
    this.tvSdNotFind = tvSdNotFind;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleHostInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleHostInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while refusing to attach lets the inflater build layout params for that
    // parent type; addView then attaches by hand, so a true attachToParent requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.modle_host_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleHostInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // Each break jumps to the throw with id still set to the failed lookup. Worked case: if the
    // first five views are found and tv_album_camera_sd is not, id equals R.id.tv_album_camera_sd
    // there, the remaining ten lookups never run, and the message ends with its name even if later
    // ids are missing too.
    missingId: {
      id = R.id.btn_result_cancel_connect;
      // findViewById searches the root and its descendants; a match that is not a Button fails
      // this cast with ClassCastException instead of the missing-view error.
      Button btnResultCancelConnect = (Button) rootView.findViewById(id);
      if (btnResultCancelConnect == null) {
        break missingId;
      }

      id = R.id.lv_detail_sd;
      LinearLayout lvDetailSd = (LinearLayout) rootView.findViewById(id);
      if (lvDetailSd == null) {
        break missingId;
      }

      id = R.id.rl_host_sd_info;
      // Each of the three RelativeLayout lookups casts the same way, so changing a container's
      // class in the layout means changing the matching type here and in the field.
      RelativeLayout rlHostSdInfo = (RelativeLayout) rootView.findViewById(id);
      if (rlHostSdInfo == null) {
        break missingId;
      }

      id = R.id.rv_camera_item;
      RelativeLayout rvCameraItem = (RelativeLayout) rootView.findViewById(id);
      if (rvCameraItem == null) {
        break missingId;
      }

      id = R.id.rv_triprec_item;
      RelativeLayout rvTriprecItem = (RelativeLayout) rootView.findViewById(id);
      if (rvTriprecItem == null) {
        break missingId;
      }

      id = R.id.tv_album_camera_sd;
      TextView tvAlbumCameraSd = (TextView) rootView.findViewById(id);
      if (tvAlbumCameraSd == null) {
        break missingId;
      }

      id = R.id.tv_album_triprec_sd;
      TextView tvAlbumTriprecSd = (TextView) rootView.findViewById(id);
      if (tvAlbumTriprecSd == null) {
        break missingId;
      }

      id = R.id.tv_result_host_capacity;
      TextView tvResultHostCapacity = (TextView) rootView.findViewById(id);
      if (tvResultHostCapacity == null) {
        break missingId;
      }

      id = R.id.tv_result_host_lost_power;
      TextView tvResultHostLostPower = (TextView) rootView.findViewById(id);
      if (tvResultHostLostPower == null) {
        break missingId;
      }

      id = R.id.tv_result_host_name;
      TextView tvResultHostName = (TextView) rootView.findViewById(id);
      if (tvResultHostName == null) {
        break missingId;
      }

      id = R.id.tv_result_host_sd;
      TextView tvResultHostSd = (TextView) rootView.findViewById(id);
      if (tvResultHostSd == null) {
        break missingId;
      }

      id = R.id.tv_result_host_type;
      TextView tvResultHostType = (TextView) rootView.findViewById(id);
      if (tvResultHostType == null) {
        break missingId;
      }

      id = R.id.tv_result_host_version;
      TextView tvResultHostVersion = (TextView) rootView.findViewById(id);
      if (tvResultHostVersion == null) {
        break missingId;
      }

      id = R.id.tv_result_sys_version;
      TextView tvResultSysVersion = (TextView) rootView.findViewById(id);
      if (tvResultSysVersion == null) {
        break missingId;
      }

      id = R.id.tv_sd;
      TextView tvSd = (TextView) rootView.findViewById(id);
      if (tvSd == null) {
        break missingId;
      }

      id = R.id.tv_sd_not_find;
      TextView tvSdNotFind = (TextView) rootView.findViewById(id);
      if (tvSdNotFind == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast requires the layout's
      // root element to be a LinearLayout.
      return new ModleHostInfoBinding((LinearLayout) rootView, btnResultCancelConnect, lvDetailSd,
          rlHostSdInfo, rvCameraItem, rvTriprecItem, tvAlbumCameraSd, tvAlbumTriprecSd,
          tvResultHostCapacity, tvResultHostLostPower, tvResultHostName, tvResultHostSd,
          tvResultHostType, tvResultHostVersion, tvResultSysVersion, tvSd, tvSdNotFind);
    }
    // getResourceName turns the numeric id into package:id/entry form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
