/*
 * Wraps the navigation screen's layout so callers get typed, non-null references to its root and
 * to six child views, one of them the map library's MapView. Both inflate overloads build the view
 * tree from the layout resource and pass it to bind. bind looks up every required view before the
 * private constructor stores them. bind can also be called on a tree that was inflated elsewhere.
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

import com.amap.api.maps.MapView;
import com.quavitec.motohud.R;

public final class ModleFragmentNavigateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddressStart;

  @NonNull
  public final LinearLayout lvNaviTag;

  @NonNull
  public final RelativeLayout lyNavigateSearch;

  @NonNull
  public final MapView mvNavigate;

  @NonNull
  public final TextView tvMapAddress;

  @NonNull
  public final TextView tvMapDistance;

  /**
   * Private, so instances only come out of bind, after each of the six lookups has succeeded; the
   * fields are final and never change afterwards.
   */
  private ModleFragmentNavigateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddressStart, @NonNull LinearLayout lvNaviTag,
      @NonNull RelativeLayout lyNavigateSearch, @NonNull MapView mvNavigate,
      @NonNull TextView tvMapAddress, @NonNull TextView tvMapDistance) {
    this.rootView = rootView;
    this.btnAddressStart = btnAddressStart;
    this.lvNaviTag = lvNaviTag;
    this.lyNavigateSearch = lyNavigateSearch;
    this.mvNavigate = mvNavigate;
    this.tvMapAddress = tvMapAddress;
    this.tvMapDistance = tvMapDistance;
  }

  /**
   * The narrower RelativeLayout return type lets callers use layout-specific methods on the root
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent over with attachToRoot false lets the inflater build layout params for that
    // parent without adding the view. The addView below does the attaching, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentNavigateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order, so only the first absent view is reported. If lv_navi_tag
      // and tv_map_address are both missing, id still holds R.id.lv_navi_tag when the block is
      // left.
      id = R.id.btn_address_start;
      Button btnAddressStart = rootView.findViewById(id);
      if (btnAddressStart == null) {
        break missingId;
      }

      id = R.id.lv_navi_tag;
      LinearLayout lvNaviTag = rootView.findViewById(id);
      if (lvNaviTag == null) {
        break missingId;
      }

      id = R.id.ly_navigate_search;
      RelativeLayout lyNavigateSearch = rootView.findViewById(id);
      if (lyNavigateSearch == null) {
        break missingId;
      }

      id = R.id.mv_navigate;
      MapView mvNavigate = rootView.findViewById(id);
      if (mvNavigate == null) {
        break missingId;
      }

      id = R.id.tv_map_address;
      TextView tvMapAddress = rootView.findViewById(id);
      if (tvMapAddress == null) {
        break missingId;
      }

      id = R.id.tv_map_distance;
      TextView tvMapDistance = rootView.findViewById(id);
      if (tvMapDistance == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child was found.
      return new ModleFragmentNavigateBinding((RelativeLayout) rootView, btnAddressStart, lvNaviTag,
          lyNavigateSearch, mvNavigate, tvMapAddress, tvMapDistance);
    }
    // Converts the numeric id back to its package:type/entry resource name, so the message says
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
