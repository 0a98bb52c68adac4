/*
 * Finds each view that a HostFragment uses inside a given root view and stores it in the
 * fragment's fields, then later sets those fields back to null. The constructor does every lookup
 * at once, so the root must already contain all the listed ids when it runs. The target reference
 * is the only state kept between the two calls, and unbind relies on it to run just once. A second
 * unbind call throws instead of silently doing nothing.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class HostFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private HostFragment target;

  /**
   * Precondition: source is the inflated layout that holds target's views. The lookups run in
   * order and stop at the first view that is missing or of the wrong type, so fields assigned
   * before that point stay set.
   */
  public HostFragment_ViewBinding(HostFragment target, View source) {
    this.target = target;

    // The quoted text names the field, so a failed lookup reports which field could not be bound.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_main_blue_search, "field 'mListView'", ListView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_host_title, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mTextViewNoSearch = Utils.findRequiredViewAsType(source, R.id.tv_main_no_search, "field 'mTextViewNoSearch'", TextView.class);
    // These two lookups skip the type check, because their fields take any View.
    target.mListHeader = Utils.findRequiredView(source, R.id.ly_list_header, "field 'mListHeader'");
    target.mViewInfo = Utils.findRequiredView(source, R.id.incloud_host_info, "field 'mViewInfo'");
    target.mButtonDisconnect = Utils.findRequiredViewAsType(source, R.id.btn_result_cancel_connect, "field 'mButtonDisconnect'", Button.class);
    target.mTextViewHostName = Utils.findRequiredViewAsType(source, R.id.tv_result_host_name, "field 'mTextViewHostName'", TextView.class);
    target.mTextViewHostVersion = Utils.findRequiredViewAsType(source, R.id.tv_result_host_version, "field 'mTextViewHostVersion'", TextView.class);
    target.mTextViewSysVersion = Utils.findRequiredViewAsType(source, R.id.tv_result_sys_version, "field 'mTextViewSysVersion'", TextView.class);
    target.mTextViewLostPower = Utils.findRequiredViewAsType(source, R.id.tv_result_host_lost_power, "field 'mTextViewLostPower'", TextView.class);
    target.mRelativeLayoutSd = Utils.findRequiredViewAsType(source, R.id.rl_host_sd_info, "field 'mRelativeLayoutSd'", RelativeLayout.class);
    target.mTextViewCapacity = Utils.findRequiredViewAsType(source, R.id.tv_result_host_capacity, "field 'mTextViewCapacity'", TextView.class);
    target.mTextViewSdNum = Utils.findRequiredViewAsType(source, R.id.tv_result_host_sd, "field 'mTextViewSdNum'", TextView.class);
    target.mSdDetailView = Utils.findRequiredViewAsType(source, R.id.lv_detail_sd, "field 'mSdDetailView'", LinearLayout.class);
    target.mCameraItem = Utils.findRequiredViewAsType(source, R.id.rv_camera_item, "field 'mCameraItem'", RelativeLayout.class);
    target.mTripRecItem = Utils.findRequiredViewAsType(source, R.id.rv_triprec_item, "field 'mTripRecItem'", RelativeLayout.class);
    target.mTextViewCamera = Utils.findRequiredViewAsType(source, R.id.tv_album_camera_sd, "field 'mTextViewCamera'", TextView.class);
    target.mTextViewTriprec = Utils.findRequiredViewAsType(source, R.id.tv_album_triprec_sd, "field 'mTextViewTriprec'", TextView.class);
    target.progressBarLoading = Utils.findRequiredViewAsType(source, R.id.loading_ios, "field 'progressBarLoading'", ProgressBar.class);
    target.mTextViewSd = Utils.findRequiredViewAsType(source, R.id.tv_sd_not_find, "field 'mTextViewSd'", TextView.class);
    target.mTextViewHostType = Utils.findRequiredViewAsType(source, R.id.tv_result_host_type, "field 'mTextViewHostType'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the fields below can still be
    // nulled while any later call sees null and throws.
    HostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view reference means the fragment no longer holds the old view hierarchy.
    target.mListView = null;
    target.mRelativeLayout = null;
    target.mTextViewNoSearch = null;
    target.mListHeader = null;
    target.mViewInfo = null;
    target.mButtonDisconnect = null;
    target.mTextViewHostName = null;
    target.mTextViewHostVersion = null;
    target.mTextViewSysVersion = null;
    target.mTextViewLostPower = null;
    target.mRelativeLayoutSd = null;
    target.mTextViewCapacity = null;
    target.mTextViewSdNum = null;
    target.mSdDetailView = null;
    target.mCameraItem = null;
    target.mTripRecItem = null;
    target.mTextViewCamera = null;
    target.mTextViewTriprec = null;
    target.progressBarLoading = null;
    target.mTextViewSd = null;
    target.mTextViewHostType = null;
  }
}
