/*
 * Binds the ride-data layout's LinearLayout root to twenty-two typed child views. These are a
 * HorizontalScrollView, two ImageViews, a LoadMoreListView, twelve numbered TextViews and six more
 * TextViews. Both inflate overloads inflate the layout resource and delegate to bind. bind
 * resolves each id in a fixed sequence and constructs the binding only when all twenty-two are
 * present. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * fields are public and final, so callers read views directly from the binding object.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.base.widget.LoadMoreListView;
import com.quavitec.motohud.R;

/**
 * Each field refers into the single view tree rooted at rootView. The binding owns no other state.
 */
public final class ModleFragmentRidedata02Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView hsRide;

  @NonNull
  public final ImageView ivLastYear;

  @NonNull
  public final ImageView ivNextYear;

  /**
   * Typed as LoadMoreListView; bind assigns the lookup result to this type, so a view with id
   * lv_ride of another class fails with ClassCastException.
   */
  @NonNull
  public final LoadMoreListView lvRide;

  /**
   * The twelve numbered fields are declared in name order (1, 10, 11, 12, 2 … 9), not numeric
   * order, and bind looks them up in that same order.
   */
  @NonNull
  public final TextView tvRide1;

  @NonNull
  public final TextView tvRide10;

  @NonNull
  public final TextView tvRide11;

  @NonNull
  public final TextView tvRide12;

  @NonNull
  public final TextView tvRide2;

  @NonNull
  public final TextView tvRide3;

  @NonNull
  public final TextView tvRide4;

  @NonNull
  public final TextView tvRide5;

  @NonNull
  public final TextView tvRide6;

  @NonNull
  public final TextView tvRide7;

  @NonNull
  public final TextView tvRide8;

  @NonNull
  public final TextView tvRide9;

  @NonNull
  public final TextView tvRideAll;

  @NonNull
  public final TextView tvRideAverageSpeed;

  @NonNull
  public final TextView tvRideCount;

  @NonNull
  public final TextView tvRideDate;

  @NonNull
  public final TextView tvRideSpeed;

  @NonNull
  public final TextView tvRideTime;

  /**
   * The parameter list follows the same name-sorted order as the fields. Reordering the many
   * same-typed TextView parameters would still compile but mix up the views.
   */
  private ModleFragmentRidedata02Binding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView hsRide, @NonNull ImageView ivLastYear,
      @NonNull ImageView ivNextYear, @NonNull LoadMoreListView lvRide, @NonNull TextView tvRide1,
      @NonNull TextView tvRide10, @NonNull TextView tvRide11, @NonNull TextView tvRide12,
      @NonNull TextView tvRide2, @NonNull TextView tvRide3, @NonNull TextView tvRide4,
      @NonNull TextView tvRide5, @NonNull TextView tvRide6, @NonNull TextView tvRide7,
      @NonNull TextView tvRide8, @NonNull TextView tvRide9, @NonNull TextView tvRideAll,
      @NonNull TextView tvRideAverageSpeed, @NonNull TextView tvRideCount,
      @NonNull TextView tvRideDate, @NonNull TextView tvRideSpeed, @NonNull TextView tvRideTime) {
    this.rootView = rootView;
    this.hsRide = hsRide;
    this.ivLastYear = ivLastYear;
    this.ivNextYear = ivNextYear;
    this.lvRide = lvRide;
    this.tvRide1 = tvRide1;
    this.tvRide10 = tvRide10;
    this.tvRide11 = tvRide11;
    this.tvRide12 = tvRide12;
    this.tvRide2 = tvRide2;
    this.tvRide3 = tvRide3;
    this.tvRide4 = tvRide4;
    this.tvRide5 = tvRide5;
    this.tvRide6 = tvRide6;
    this.tvRide7 = tvRide7;
    this.tvRide8 = tvRide8;
    this.tvRide9 = tvRide9;
    this.tvRideAll = tvRideAll;
    this.tvRideAverageSpeed = tvRideAverageSpeed;
    this.tvRideCount = tvRideCount;
    this.tvRideDate = tvRideDate;
    this.tvRideSpeed = tvRideSpeed;
    this.tvRideTime = tvRideTime;
  }

  /**
   * Returns the LinearLayout handed to bind, typed narrowly for callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentRidedata02Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root has no container layout params until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentRidedata02Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only derives layout params from parent.
    // The root is then added by hand when attachToParent is set, which requires a non-null parent.
    View root = inflater.inflate(R.layout.modle_fragment_ridedata02, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentRidedata02Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first null result, and the views found before it are discarded along
      // with the partial work.
      id = R.id.hs_ride;
      HorizontalScrollView hsRide = rootView.findViewById(id);
      if (hsRide == null) {
        break missingId;
      }

      id = R.id.iv_last_year;
      ImageView ivLastYear = rootView.findViewById(id);
      if (ivLastYear == null) {
        break missingId;
      }

      id = R.id.iv_next_year;
      ImageView ivNextYear = rootView.findViewById(id);
      if (ivNextYear == null) {
        break missingId;
      }

      id = R.id.lv_ride;
      LoadMoreListView lvRide = rootView.findViewById(id);
      if (lvRide == null) {
        break missingId;
      }

      // Worked order: if tv_ride_2 and tv_ride_10 are both missing, tv_ride_10 is checked first in
      // this sequence. The exception therefore names tv_ride_10, not tv_ride_2.
      id = R.id.tv_ride_1;
      TextView tvRide1 = rootView.findViewById(id);
      if (tvRide1 == null) {
        break missingId;
      }

      id = R.id.tv_ride_10;
      TextView tvRide10 = rootView.findViewById(id);
      if (tvRide10 == null) {
        break missingId;
      }

      id = R.id.tv_ride_11;
      TextView tvRide11 = rootView.findViewById(id);
      if (tvRide11 == null) {
        break missingId;
      }

      id = R.id.tv_ride_12;
      TextView tvRide12 = rootView.findViewById(id);
      if (tvRide12 == null) {
        break missingId;
      }

      id = R.id.tv_ride_2;
      TextView tvRide2 = rootView.findViewById(id);
      if (tvRide2 == null) {
        break missingId;
      }

      id = R.id.tv_ride_3;
      TextView tvRide3 = rootView.findViewById(id);
      if (tvRide3 == null) {
        break missingId;
      }

      id = R.id.tv_ride_4;
      TextView tvRide4 = rootView.findViewById(id);
      if (tvRide4 == null) {
        break missingId;
      }

      id = R.id.tv_ride_5;
      TextView tvRide5 = rootView.findViewById(id);
      if (tvRide5 == null) {
        break missingId;
      }

      id = R.id.tv_ride_6;
      TextView tvRide6 = rootView.findViewById(id);
      if (tvRide6 == null) {
        break missingId;
      }

      id = R.id.tv_ride_7;
      TextView tvRide7 = rootView.findViewById(id);
      if (tvRide7 == null) {
        break missingId;
      }

      id = R.id.tv_ride_8;
      TextView tvRide8 = rootView.findViewById(id);
      if (tvRide8 == null) {
        break missingId;
      }

      id = R.id.tv_ride_9;
      TextView tvRide9 = rootView.findViewById(id);
      if (tvRide9 == null) {
        break missingId;
      }

      // The six unnumbered TextViews come after all twelve numbered ones. A missing tv_ride_all is
      // only reported once tv_ride_1 through tv_ride_12 have all been found.
      id = R.id.tv_ride_all;
      TextView tvRideAll = rootView.findViewById(id);
      if (tvRideAll == null) {
        break missingId;
      }

      id = R.id.tv_ride_average_speed;
      TextView tvRideAverageSpeed = rootView.findViewById(id);
      if (tvRideAverageSpeed == null) {
        break missingId;
      }

      id = R.id.tv_ride_count;
      TextView tvRideCount = rootView.findViewById(id);
      if (tvRideCount == null) {
        break missingId;
      }

      id = R.id.tv_ride_date;
      TextView tvRideDate = rootView.findViewById(id);
      if (tvRideDate == null) {
        break missingId;
      }

      id = R.id.tv_ride_speed;
      TextView tvRideSpeed = rootView.findViewById(id);
      if (tvRideSpeed == null) {
        break missingId;
      }

      // The final lookup; success here means every field of the binding can be filled.
      id = R.id.tv_ride_time;
      TextView tvRideTime = rootView.findViewById(id);
      if (tvRideTime == null) {
        break missingId;
      }

      // The cast demands a LinearLayout root and throws ClassCastException otherwise, even though
      // every child was found.
      return new ModleFragmentRidedata02Binding((LinearLayout) rootView, hsRide, ivLastYear,
          ivNextYear, lvRide, tvRide1, tvRide10, tvRide11, tvRide12, tvRide2, tvRide3, tvRide4,
          tvRide5, tvRide6, tvRide7, tvRide8, tvRide9, tvRideAll, tvRideAverageSpeed, tvRideCount,
          tvRideDate, tvRideSpeed, tvRideTime);
    }
    // Converts the first missing id into its package:type/entry resource name, so the failure
    // message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
