/*
 * Binds the fragment's view fields to the views of its layout and clears them again. The
 * constructor looks up each id in source, requires the view to exist with the stated type, and
 * stores it in the matching field. unbind nulls the same fields and the stored target, so it can
 * succeed only once.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.base.widget.LoadMoreListView;
import com.quavitec.motohud.R;

public class RideDataFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects that and throws.
   */
  private RideDataFragment target;

  public RideDataFragment_ViewBinding(RideDataFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error when it does not.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.hs_ride, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.mLastYearView = Utils.findRequiredViewAsType(source, R.id.iv_last_year, "field 'mLastYearView'", ImageView.class);
    target.mNextYearView = Utils.findRequiredViewAsType(source, R.id.iv_next_year, "field 'mNextYearView'", ImageView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_ride, "field 'mListView'", LoadMoreListView.class);
    target.mTextViewTotalKim = Utils.findRequiredViewAsType(source, R.id.tv_ride_speed, "field 'mTextViewTotalKim'", TextView.class);
    target.mTextViewCount = Utils.findRequiredViewAsType(source, R.id.tv_ride_count, "field 'mTextViewCount'", TextView.class);
    target.mTextViewTime = Utils.findRequiredViewAsType(source, R.id.tv_ride_time, "field 'mTextViewTime'", TextView.class);
    target.mTextViewSpeed = Utils.findRequiredViewAsType(source, R.id.tv_ride_average_speed, "field 'mTextViewSpeed'", TextView.class);
    target.mTextViewDate = Utils.findRequiredViewAsType(source, R.id.tv_ride_date, "field 'mTextViewDate'", TextView.class);
    // The thirteen tab views enter the list in the same order as the fragment's @BindViews ids,
    // which its index-to-month mapping depends on.
    target.mTextViewMonth = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_ride_1, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_2, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_3, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_4, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_5, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_6, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_7, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_8, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_9, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_10, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_11, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_12, "field 'mTextViewMonth'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_ride_all, "field 'mTextViewMonth'", TextView.class));
  }

  @Override
  public void unbind() {
    RideDataFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once the binding is
    // released.
    target.horizontalScrollView = null;
    target.mLastYearView = null;
    target.mNextYearView = null;
    target.mListView = null;
    target.mTextViewTotalKim = null;
    target.mTextViewCount = null;
    target.mTextViewTime = null;
    target.mTextViewSpeed = null;
    target.mTextViewDate = null;
    target.mTextViewMonth = null;
  }
}
