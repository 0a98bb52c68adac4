/*
 * Gives typed access to the views of a layout with a RelativeLayout root, including an AMap
 * MapView, an AppCompat Toolbar, a button and text views. Construction goes through bind, reached
 * directly or after inflate. bind looks up each child by id and throws a NullPointerException
 * carrying the first absent id's resource name. As a result the private constructor only ever
 * receives views that were found.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.quavitec.motohud.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddressAdd;

  @NonNull
  public final ImageView ivMapBack;

  @NonNull
  public final LinearLayout lyMapSearch;

  /**
   * The map view from the com.amap.api.maps package; bind only locates it and makes no calls on
   * it.
   */
  @NonNull
  public final MapView mvMap;

  /**
   * The AppCompat Toolbar, matching the import; bind casts the view under tb_map to this class.
   */
  @NonNull
  public final Toolbar tbMap;

  @NonNull
  public final TextView tvMapAddress;

  @NonNull
  public final TextView tvMapAddressDetail;

  @NonNull
  public final TextView tvMapDistance;

  /**
   * Private and check-free; bind is its only caller, and its argument order must match the call in
   * bind.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAddressAdd,
      @NonNull ImageView ivMapBack, @NonNull LinearLayout lyMapSearch, @NonNull MapView mvMap,
      @NonNull Toolbar tbMap, @NonNull TextView tvMapAddress, @NonNull TextView tvMapAddressDetail,
      @NonNull TextView tvMapDistance) {
    this.rootView = rootView;
    this.btnAddressAdd = btnAddressAdd;
    this.ivMapBack = ivMapBack;
    this.lyMapSearch = lyMapSearch;
    this.mvMap = mvMap;
    this.tbMap = tbMap;
    this.tvMapAddress = tvMapAddress;
    this.tvMapAddressDetail = tvMapAddressDetail;
    this.tvMapDistance = tvMapDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the optional parent only supplies layout parameters, and
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so if both btn_address_add and tv_map_distance are
      // absent, the error names btn_address_add and the rest are not searched.
      id = R.id.btn_address_add;
      Button btnAddressAdd = rootView.findViewById(id);
      if (btnAddressAdd == null) {
        break missingId;
      }

      id = R.id.iv_map_back;
      ImageView ivMapBack = rootView.findViewById(id);
      if (ivMapBack == null) {
        break missingId;
      }

      id = R.id.ly_map_search;
      LinearLayout lyMapSearch = rootView.findViewById(id);
      if (lyMapSearch == null) {
        break missingId;
      }

      // findViewById is generic, so the found view is cast to MapView at this assignment; a view
      // of another class under mv_map throws ClassCastException instead of the missing-id error.
      id = R.id.mv_map;
      MapView mvMap = rootView.findViewById(id);
      if (mvMap == null) {
        break missingId;
      }

      id = R.id.tb_map;
      Toolbar tbMap = rootView.findViewById(id);
      if (tbMap == null) {
        break missingId;
      }

      id = R.id.tv_map_address;
      TextView tvMapAddress = rootView.findViewById(id);
      if (tvMapAddress == null) {
        break missingId;
      }

      id = R.id.tv_map_address_detail;
      TextView tvMapAddressDetail = rootView.findViewById(id);
      if (tvMapAddressDetail == null) {
        break missingId;
      }

      id = R.id.tv_map_distance;
      TextView tvMapDistance = rootView.findViewById(id);
      if (tvMapDistance == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // root that is not a RelativeLayout.
      return new ActivityMapBinding((RelativeLayout) rootView, btnAddressAdd, ivMapBack,
          lyMapSearch, mvMap, tbMap, tvMapAddress, tvMapAddressDetail, tvMapDistance);
    }
    // Reached only by a break; getResourceName turns the int id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
