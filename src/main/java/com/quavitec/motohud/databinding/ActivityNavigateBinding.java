/*
 * Holds typed references to the views of the navigation layout so callers reach them without
 * repeated lookups. A caller either inflates the layout through one of the two inflate methods,
 * both of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * all seventeen child views by id under that root and hands them, with the root, to the private
 * constructor. If any one is absent it throws rather than returning a partially filled object.
 * Every field of a returned instance is therefore final and non-null, a fixed snapshot of one
 * inflated view tree.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.quavitec.motohud.R;

public final class ActivityNavigateBinding implements ViewBinding {
  /**
   * Root of the inflated tree: the view every child field below was found under, and the value
   * getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView etRouteOne;

  @NonNull
  public final TextView etRouteThree;

  @NonNull
  public final TextView etRouteTwo;

  @NonNull
  public final ImageView ivRouteAdd;

  @NonNull
  public final ImageView ivRouteBack;

  @NonNull
  public final ImageView ivRouteOne;

  @NonNull
  public final ImageView ivRouteThree;

  @NonNull
  public final ImageView ivRouteTwo;

  @NonNull
  public final LinearLayout lyRoute;

  /**
   * Map widget found in the tree; the binding only stores this reference and calls no method on
   * it.
   */
  @NonNull
  public final MapView mvRoute;

  @NonNull
  public final TextView naviTypeCar;

  @NonNull
  public final TextView naviTypeMoto;

  @NonNull
  public final LinearLayout rlRouteOne;

  @NonNull
  public final LinearLayout rlRouteThree;

  @NonNull
  public final LinearLayout rlRouteTwo;

  @NonNull
  public final TextView tvRouteEnd;

  @NonNull
  public final TextView tvRouteStart;

  /**
   * Private so instances come only from bind, which has already checked that every argument is a
   * non-null view found under rootView.
   */
  private ActivityNavigateBinding(@NonNull RelativeLayout rootView, @NonNull TextView etRouteOne,
      @NonNull TextView etRouteThree, @NonNull TextView etRouteTwo,
      @NonNull ImageView ivRouteAdd, @NonNull ImageView ivRouteBack, @NonNull ImageView ivRouteOne,
      @NonNull ImageView ivRouteThree, @NonNull ImageView ivRouteTwo,
      @NonNull LinearLayout lyRoute, @NonNull MapView mvRoute, @NonNull TextView naviTypeCar,
      @NonNull TextView naviTypeMoto, @NonNull LinearLayout rlRouteOne,
      @NonNull LinearLayout rlRouteThree, @NonNull LinearLayout rlRouteTwo,
      @NonNull TextView tvRouteEnd, @NonNull TextView tvRouteStart) {
    this.rootView = rootView;
    this.etRouteOne = etRouteOne;
    this.etRouteThree = etRouteThree;
    this.etRouteTwo = etRouteTwo;
    this.ivRouteAdd = ivRouteAdd;
    this.ivRouteBack = ivRouteBack;
    this.ivRouteOne = ivRouteOne;
    this.ivRouteThree = ivRouteThree;
    this.ivRouteTwo = ivRouteTwo;
    this.lyRoute = lyRoute;
    this.mvRoute = mvRoute;
    this.naviTypeCar = naviTypeCar;
    this.naviTypeMoto = naviTypeMoto;
    this.rlRouteOne = rlRouteOne;
    this.rlRouteThree = rlRouteThree;
    this.rlRouteTwo = rlRouteTwo;
    this.tvRouteEnd = tvRouteEnd;
    this.tvRouteStart = tvRouteStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNavigateBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and the caller must place
    // it in a container itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNavigateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate would return parent
    // instead of the layout root and bind would search the wrong view. Attaching is done
    // separately by addView, so attachToParent set to true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_navigate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNavigateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed; each step sets it before calling findViewById for that reason.
    int id;
    missingId: {
      id = R.id.et_route_one;
      // findViewById searches rootView and its descendants. The lookups run in field order, so
      // when several ids are absent only the first in this sequence is reported.
      TextView etRouteOne = rootView.findViewById(id);
      if (etRouteOne == null) {
        break missingId;
      }

      id = R.id.et_route_three;
      TextView etRouteThree = rootView.findViewById(id);
      if (etRouteThree == null) {
        break missingId;
      }

      id = R.id.et_route_two;
      TextView etRouteTwo = rootView.findViewById(id);
      if (etRouteTwo == null) {
        break missingId;
      }

      id = R.id.iv_route_add;
      ImageView ivRouteAdd = rootView.findViewById(id);
      if (ivRouteAdd == null) {
        break missingId;
      }

      id = R.id.iv_route_back;
      ImageView ivRouteBack = rootView.findViewById(id);
      if (ivRouteBack == null) {
        break missingId;
      }

      id = R.id.iv_route_one;
      ImageView ivRouteOne = rootView.findViewById(id);
      if (ivRouteOne == null) {
        break missingId;
      }

      id = R.id.iv_route_three;
      ImageView ivRouteThree = rootView.findViewById(id);
      if (ivRouteThree == null) {
        break missingId;
      }

      id = R.id.iv_route_two;
      ImageView ivRouteTwo = rootView.findViewById(id);
      if (ivRouteTwo == null) {
        break missingId;
      }

      id = R.id.ly_route;
      LinearLayout lyRoute = rootView.findViewById(id);
      if (lyRoute == null) {
        break missingId;
      }

      id = R.id.mv_route;
      MapView mvRoute = rootView.findViewById(id);
      if (mvRoute == null) {
        break missingId;
      }

      id = R.id.navi_type_car;
      TextView naviTypeCar = rootView.findViewById(id);
      if (naviTypeCar == null) {
        break missingId;
      }

      id = R.id.navi_type_moto;
      TextView naviTypeMoto = rootView.findViewById(id);
      if (naviTypeMoto == null) {
        break missingId;
      }

      id = R.id.rl_route_one;
      LinearLayout rlRouteOne = rootView.findViewById(id);
      if (rlRouteOne == null) {
        break missingId;
      }

      id = R.id.rl_route_three;
      LinearLayout rlRouteThree = rootView.findViewById(id);
      if (rlRouteThree == null) {
        break missingId;
      }

      id = R.id.rl_route_two;
      LinearLayout rlRouteTwo = rootView.findViewById(id);
      if (rlRouteTwo == null) {
        break missingId;
      }

      id = R.id.tv_route_end;
      TextView tvRouteEnd = rootView.findViewById(id);
      if (tvRouteEnd == null) {
        break missingId;
      }

      id = R.id.tv_route_start;
      TextView tvRouteStart = rootView.findViewById(id);
      if (tvRouteStart == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException instead of the missing-id message.
      return new ActivityNavigateBinding((RelativeLayout) rootView, etRouteOne, etRouteThree,
          etRouteTwo, ivRouteAdd, ivRouteBack, ivRouteOne, ivRouteThree, ivRouteTwo, lyRoute,
          mvRoute, naviTypeCar, naviTypeMoto, rlRouteOne, rlRouteThree, rlRouteTwo, tvRouteEnd,
          tvRouteStart);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the exception names the absent view. The local shares the label's
    // name, which Java allows because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
