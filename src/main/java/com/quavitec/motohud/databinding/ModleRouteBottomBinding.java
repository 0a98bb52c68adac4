/*
 * Holds direct references to the views of the modle_route_bottom layout so callers can reach them
 * without their own ID lookups. Either inflate method creates the view tree and passes it to bind.
 * bind can also be used on a tree inflated elsewhere. It finds every required view by ID and hands
 * them all to the private constructor. Lookups run in a fixed order and stop at the first absent
 * ID, so a binding exists only when all twenty-eight child views were found and the root is a
 * RelativeLayout. After construction the references never change.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleRouteBottomBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot with its RelativeLayout type
   * rather than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRouteSend;

  @NonNull
  public final ImageButton ibMoveLocation;

  @NonNull
  public final ImageView ivLightOne;

  @NonNull
  public final ImageView ivLightThree;

  @NonNull
  public final ImageView ivLightTwo;

  /**
   * line12 and line23 are looked up as plain View, so any view type with those IDs satisfies bind,
   * and a caller needs a cast for type-specific methods.
   */
  @NonNull
  public final View line12;

  @NonNull
  public final View line23;

  @NonNull
  public final ImageView naviAddrIcon;

  @NonNull
  public final RelativeLayout naviRoadsView;

  @NonNull
  public final ImageButton naviSettingStrategy;

  /**
   * The four naviStr TextViews are bound on their own, apart from the naviStrategyViews
   * LinearLayout declared below. Which of them sit inside that layout depends on the layout
   * resource, not on this class.
   */
  @NonNull
  public final TextView naviStr01;

  @NonNull
  public final TextView naviStr02;

  @NonNull
  public final TextView naviStr03;

  @NonNull
  public final TextView naviStr04;

  @NonNull
  public final LinearLayout naviStrategyViews;

  /**
   * rlNavigateOne, rlNavigateThree and rlNavigateTwo are declared in the order One, Three, Two, as
   * are the light, distance, minute and traffic-light groups. The constructor takes them in that
   * same order, so positional arguments must follow it rather than numeric order.
   */
  @NonNull
  public final RelativeLayout rlNavigateOne;

  @NonNull
  public final RelativeLayout rlNavigateThree;

  @NonNull
  public final RelativeLayout rlNavigateTwo;

  /**
   * tvDistanceNoe matches the resource ID tv_distance_noe that bind looks up. If that ID changes
   * in the layout, the lookup in bind must change with it.
   */
  @NonNull
  public final TextView tvDistanceNoe;

  @NonNull
  public final TextView tvDistanceThree;

  @NonNull
  public final TextView tvDistanceTwo;

  @NonNull
  public final TextView tvMinuteOne;

  @NonNull
  public final TextView tvMinuteThree;

  @NonNull
  public final TextView tvMinuteTwo;

  @NonNull
  public final TextView tvRouteAddress;

  @NonNull
  public final TextView tvTrafficLightOne;

  @NonNull
  public final TextView tvTrafficLightThree;

  @NonNull
  public final TextView tvTrafficLightTwo;

  /**
   * Private, so instances come only from bind, which checks each view is non-null first. Arguments
   * are positional, so swapping two of the same type, such as two TextViews, would compile and
   * silently bind the wrong views.
   */
  private ModleRouteBottomBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRouteSend,
      @NonNull ImageButton ibMoveLocation, @NonNull ImageView ivLightOne,
      @NonNull ImageView ivLightThree, @NonNull ImageView ivLightTwo, @NonNull View line12,
      @NonNull View line23, @NonNull ImageView naviAddrIcon, @NonNull RelativeLayout naviRoadsView,
      @NonNull ImageButton naviSettingStrategy, @NonNull TextView naviStr01,
      @NonNull TextView naviStr02, @NonNull TextView naviStr03, @NonNull TextView naviStr04,
      @NonNull LinearLayout naviStrategyViews, @NonNull RelativeLayout rlNavigateOne,
      @NonNull RelativeLayout rlNavigateThree, @NonNull RelativeLayout rlNavigateTwo,
      @NonNull TextView tvDistanceNoe, @NonNull TextView tvDistanceThree,
      @NonNull TextView tvDistanceTwo, @NonNull TextView tvMinuteOne, @NonNull TextView tvMinuteThree,
      @NonNull TextView tvMinuteTwo, @NonNull TextView tvRouteAddress,
      @NonNull TextView tvTrafficLightOne, @NonNull TextView tvTrafficLightThree,
      @NonNull TextView tvTrafficLightTwo) {
    this.rootView = rootView;
    this.btnRouteSend = btnRouteSend;
    this.ibMoveLocation = ibMoveLocation;
    this.ivLightOne = ivLightOne;
    this.ivLightThree = ivLightThree;
    this.ivLightTwo = ivLightTwo;
    this.line12 = line12;
    this.line23 = line23;
    this.naviAddrIcon = naviAddrIcon;
    this.naviRoadsView = naviRoadsView;
    this.naviSettingStrategy = naviSettingStrategy;
    this.naviStr01 = naviStr01;
    this.naviStr02 = naviStr02;
    this.naviStr03 = naviStr03;
    this.naviStr04 = naviStr04;
    this.naviStrategyViews = naviStrategyViews;
    this.rlNavigateOne = rlNavigateOne;
    this.rlNavigateThree = rlNavigateThree;
    this.rlNavigateTwo = rlNavigateTwo;
    this.tvDistanceNoe = tvDistanceNoe;
    this.tvDistanceThree = tvDistanceThree;
    this.tvDistanceTwo = tvDistanceTwo;
    this.tvMinuteOne = tvMinuteOne;
    this.tvMinuteThree = tvMinuteThree;
    this.tvMinuteTwo = tvMinuteTwo;
    this.tvRouteAddress = tvRouteAddress;
    this.tvTrafficLightOne = tvTrafficLightOne;
    this.tvTrafficLightThree = tvTrafficLightThree;
    this.tvTrafficLightTwo = tvTrafficLightTwo;
  }

  /**
   * Returns the RelativeLayout given to bind. After inflate(inflater) it is unattached, and the
   * caller must add it or set it as content itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a parent.
   */
  @NonNull
  public static ModleRouteBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is called directly. bind
   * runs afterwards in both cases.
   */
  @NonNull
  public static ModleRouteBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the layout's width and height attributes resolve against the
    // parent without attaching. The call then returns the inflated root itself rather than the
    // parent.
    View root = inflater.inflate(R.layout.modle_route_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleRouteBottomBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently tried, so after a break it names the view that was
    // absent.
    int id;
    // Each lookup breaks out of this labeled block at the first null result, and later IDs are not
    // tried, so only the first missing view is reported. Reaching the return means every view was
    // found.
    missingId: {
      id = R.id.btn_route_send;
      Button btnRouteSend = rootView.findViewById(id);
      if (btnRouteSend == null) {
        break missingId;
      }

      id = R.id.ib_move_Location;
      ImageButton ibMoveLocation = rootView.findViewById(id);
      if (ibMoveLocation == null) {
        break missingId;
      }

      id = R.id.iv_light_one;
      ImageView ivLightOne = rootView.findViewById(id);
      if (ivLightOne == null) {
        break missingId;
      }

      id = R.id.iv_light_three;
      ImageView ivLightThree = rootView.findViewById(id);
      if (ivLightThree == null) {
        break missingId;
      }

      id = R.id.iv_light_two;
      ImageView ivLightTwo = rootView.findViewById(id);
      if (ivLightTwo == null) {
        break missingId;
      }

      id = R.id.line12;
      View line12 = rootView.findViewById(id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.line23;
      View line23 = rootView.findViewById(id);
      if (line23 == null) {
        break missingId;
      }

      id = R.id.navi_addr_icon;
      ImageView naviAddrIcon = rootView.findViewById(id);
      if (naviAddrIcon == null) {
        break missingId;
      }

      id = R.id.navi_roads_view;
      RelativeLayout naviRoadsView = rootView.findViewById(id);
      if (naviRoadsView == null) {
        break missingId;
      }

      id = R.id.navi_setting_strategy;
      ImageButton naviSettingStrategy = rootView.findViewById(id);
      if (naviSettingStrategy == null) {
        break missingId;
      }

      id = R.id.navi_str_01;
      TextView naviStr01 = rootView.findViewById(id);
      if (naviStr01 == null) {
        break missingId;
      }

      id = R.id.navi_str_02;
      TextView naviStr02 = rootView.findViewById(id);
      if (naviStr02 == null) {
        break missingId;
      }

      id = R.id.navi_str_03;
      TextView naviStr03 = rootView.findViewById(id);
      if (naviStr03 == null) {
        break missingId;
      }

      id = R.id.navi_str_04;
      TextView naviStr04 = rootView.findViewById(id);
      if (naviStr04 == null) {
        break missingId;
      }

      id = R.id.navi_strategy_views;
      LinearLayout naviStrategyViews = rootView.findViewById(id);
      if (naviStrategyViews == null) {
        break missingId;
      }

      id = R.id.rl_navigate_one;
      RelativeLayout rlNavigateOne = rootView.findViewById(id);
      if (rlNavigateOne == null) {
        break missingId;
      }

      id = R.id.rl_navigate_three;
      RelativeLayout rlNavigateThree = rootView.findViewById(id);
      if (rlNavigateThree == null) {
        break missingId;
      }

      id = R.id.rl_navigate_two;
      RelativeLayout rlNavigateTwo = rootView.findViewById(id);
      if (rlNavigateTwo == null) {
        break missingId;
      }

      id = R.id.tv_distance_noe;
      TextView tvDistanceNoe = rootView.findViewById(id);
      if (tvDistanceNoe == null) {
        break missingId;
      }

      id = R.id.tv_distance_three;
      TextView tvDistanceThree = rootView.findViewById(id);
      if (tvDistanceThree == null) {
        break missingId;
      }

      id = R.id.tv_distance_two;
      TextView tvDistanceTwo = rootView.findViewById(id);
      if (tvDistanceTwo == null) {
        break missingId;
      }

      id = R.id.tv_minute_one;
      TextView tvMinuteOne = rootView.findViewById(id);
      if (tvMinuteOne == null) {
        break missingId;
      }

      id = R.id.tv_minute_three;
      TextView tvMinuteThree = rootView.findViewById(id);
      if (tvMinuteThree == null) {
        break missingId;
      }

      id = R.id.tv_minute_two;
      TextView tvMinuteTwo = rootView.findViewById(id);
      if (tvMinuteTwo == null) {
        break missingId;
      }

      id = R.id.tv_route_address;
      TextView tvRouteAddress = rootView.findViewById(id);
      if (tvRouteAddress == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_one;
      TextView tvTrafficLightOne = rootView.findViewById(id);
      if (tvTrafficLightOne == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_three;
      TextView tvTrafficLightThree = rootView.findViewById(id);
      if (tvTrafficLightThree == null) {
        break missingId;
      }

      id = R.id.tv_traffic_light_two;
      TextView tvTrafficLightTwo = rootView.findViewById(id);
      if (tvTrafficLightTwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root of another type, even if
      // every child ID was found.
      return new ModleRouteBottomBinding((RelativeLayout) rootView, btnRouteSend, ibMoveLocation,
          ivLightOne, ivLightThree, ivLightTwo, line12, line23, naviAddrIcon, naviRoadsView,
          naviSettingStrategy, naviStr01, naviStr02, naviStr03, naviStr04, naviStrategyViews,
          rlNavigateOne, rlNavigateThree, rlNavigateTwo, tvDistanceNoe, tvDistanceThree,
          tvDistanceTwo, tvMinuteOne, tvMinuteThree, tvMinuteTwo, tvRouteAddress,
          tvTrafficLightOne, tvTrafficLightThree, tvTrafficLightTwo);
    }
    // getResourceName turns the failed ID into its full package:type/entry name for the message.
    // Failure is thrown as a NullPointerException instead of returning null, so callers never
    // receive a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
