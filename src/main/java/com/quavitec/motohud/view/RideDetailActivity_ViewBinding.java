/*
 * Connects the ride detail screen's annotated fields, including the map view, the info and user
 * panels, the statistic text views and the two line charts, to views found by id inside a source
 * view. The constructor fills every field in one pass, and unbind sets them all back to null.
 * unbind can be called only once, because it clears its own target reference first.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.quavitec.motohud.R;

public class RideDetailActivity_ViewBinding implements Unbinder {
  private RideDetailActivity target;

  /**
   * Uses the activity window's decor view as the root, so the map, the charts and every text view
   * must come from the content layout.
   */
  public RideDetailActivity_ViewBinding(RideDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and type-checked: a missing id or a view of another class, such as a
   * MapView or LineChart mismatch, throws, and the quoted field name identifies which binding
   * failed.
   */
  public RideDetailActivity_ViewBinding(RideDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_ride, "field 'toolbar'", Toolbar.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_ride_navigate, "field 'mMapView'", MapView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.ride_detail_view, "field 'mContentView'", LinearLayout.class);
    target.mUserView = Utils.findRequiredViewAsType(source, R.id.rl_ride_user, "field 'mUserView'", RelativeLayout.class);
    target.mInfoView = Utils.findRequiredViewAsType(source, R.id.lv_track_info, "field 'mInfoView'", LinearLayout.class);
    target.mSpeedView = Utils.findRequiredViewAsType(source, R.id.ly_speed, "field 'mSpeedView'", LinearLayout.class);
    target.mAlitudeView = Utils.findRequiredViewAsType(source, R.id.ly_alitude, "field 'mAlitudeView'", LinearLayout.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.btn_ride_back, "field 'mImageViewBack'", ImageView.class);
    target.mImageViewUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'mImageViewUserIcon'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_detail_name, "field 'mTvUserName'", TextView.class);
    target.mTvRideDate = Utils.findRequiredViewAsType(source, R.id.tv_locus_time, "field 'mTvRideDate'", TextView.class);
    target.mTvRideDistance = Utils.findRequiredViewAsType(source, R.id.tv_locus_distance, "field 'mTvRideDistance'", TextView.class);
    target.mTvRideDuration = Utils.findRequiredViewAsType(source, R.id.tv_locus_total_time, "field 'mTvRideDuration'", TextView.class);
    target.mTvAvgSpeed = Utils.findRequiredViewAsType(source, R.id.tv_avg_speed, "field 'mTvAvgSpeed'", TextView.class);
    target.mTvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_max_speed, "field 'mTvMaxSpeed'", TextView.class);
    target.mTvAvgHeight = Utils.findRequiredViewAsType(source, R.id.tv_avg_altitude, "field 'mTvAvgHeight'", TextView.class);
    target.mTvMinHeight = Utils.findRequiredViewAsType(source, R.id.tv_min_altitude, "field 'mTvMinHeight'", TextView.class);
    target.mTvMaxHeight = Utils.findRequiredViewAsType(source, R.id.tv_max_altitude, "field 'mTvMaxHeight'", TextView.class);
    target.speedChart = Utils.findRequiredViewAsType(source, R.id.ride_chat_speed, "field 'speedChart'", LineChart.class);
    target.alitudeChart = Utils.findRequiredViewAsType(source, R.id.ride_chat_height, "field 'alitudeChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    RideDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's map, chart and text fields are null, so any code that uses
    // them must run before unbind.
    target.toolbar = null;
    target.mMapView = null;
    target.mContentView = null;
    target.mUserView = null;
    target.mInfoView = null;
    target.mSpeedView = null;
    target.mAlitudeView = null;
    target.mImageViewBack = null;
    target.mImageViewUserIcon = null;
    target.mTvUserName = null;
    target.mTvRideDate = null;
    target.mTvRideDistance = null;
    target.mTvRideDuration = null;
    target.mTvAvgSpeed = null;
    target.mTvMaxSpeed = null;
    target.mTvAvgHeight = null;
    target.mTvMinHeight = null;
    target.mTvMaxHeight = null;
    target.speedChart = null;
    target.alitudeChart = null;
  }
}
