/*
 * Binds the modle_item_ride_recoder layout to a LinearLayout and five TextViews found under its
 * RelativeLayout root. inflate creates the tree from the layout and hands the root to bind. bind
 * checks the six IDs one after another and builds the object only when all are present. Callers
 * holding an already inflated view can call bind directly and skip inflate. The IDs must match the
 * layout exactly, including the mixed case in tv_ride_endAddress and tv_ride_startAddress.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleItemRideRecoderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout lyRideDetail;

  @NonNull
  public final TextView tvRideEndAddress;

  @NonNull
  public final TextView tvRideRecoderDate;

  @NonNull
  public final TextView tvRideRecoderDistance;

  @NonNull
  public final TextView tvRideRecoderTime;

  @NonNull
  public final TextView tvRideStartAddress;

  private ModleItemRideRecoderBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout lyRideDetail, @NonNull TextView tvRideEndAddress,
      @NonNull TextView tvRideRecoderDate, @NonNull TextView tvRideRecoderDistance,
      @NonNull TextView tvRideRecoderTime, @NonNull TextView tvRideStartAddress) {
    this.rootView = rootView;
    this.lyRideDetail = lyRideDetail;
    this.tvRideEndAddress = tvRideEndAddress;
    this.tvRideRecoderDate = tvRideRecoderDate;
    this.tvRideRecoderDistance = tvRideRecoderDistance;
    this.tvRideRecoderTime = tvRideRecoderTime;
    this.tvRideStartAddress = tvRideStartAddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleItemRideRecoderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout attributes declared on the layout's root are not turned into
    // LayoutParams, since the inflater needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemRideRecoderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps root as the layout's own root. A true attachToParent below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.modle_item_ride_recoder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemRideRecoderBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup, so the labelled break leaves it at the failing ID.
      // For example, with the first three views present and tv_ride_recoder_distance missing, the
      // message names tv_ride_recoder_distance and the last two lookups are skipped.
      id = R.id.ly_ride_detail;
      LinearLayout lyRideDetail = rootView.findViewById(id);
      if (lyRideDetail == null) {
        break missingId;
      }

      id = R.id.tv_ride_endAddress;
      TextView tvRideEndAddress = rootView.findViewById(id);
      if (tvRideEndAddress == null) {
        break missingId;
      }

      id = R.id.tv_ride_recoder_date;
      TextView tvRideRecoderDate = rootView.findViewById(id);
      if (tvRideRecoderDate == null) {
        break missingId;
      }

      id = R.id.tv_ride_recoder_distance;
      TextView tvRideRecoderDistance = rootView.findViewById(id);
      if (tvRideRecoderDistance == null) {
        break missingId;
      }

      id = R.id.tv_ride_recoder_time;
      TextView tvRideRecoderTime = rootView.findViewById(id);
      if (tvRideRecoderTime == null) {
        break missingId;
      }

      id = R.id.tv_ride_startAddress;
      TextView tvRideStartAddress = rootView.findViewById(id);
      if (tvRideStartAddress == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Five of them share the
      // TextView type, so a swap would still compile and bind the wrong views.
      return new ModleItemRideRecoderBinding((RelativeLayout) rootView, lyRideDetail,
          tvRideEndAddress, tvRideRecoderDate, tvRideRecoderDistance, tvRideRecoderTime,
          tvRideStartAddress);
    }
    // getResourceName gives the full resource name, including package and type, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
