/*
 * Wires views from a NavigateActivity layout into that activity's fields and later clears them.
 * Construction looks up each view by resource id under a root view and assigns it. Single views
 * come first, then fixed-size groups collected into lists in the order their ids are given.
 * unbind() is the matching teardown and may run once; afterwards this helper holds no activity and
 * every field it set is null again.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quavitec.motohud.R;

public class NavigateActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    private NavigateActivity target;

    /**
     * Searches from the window's decor view, so the activity's content must already be set when
     * this runs or every lookup fails.
     */
    public NavigateActivity_ViewBinding(NavigateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any view that contains every id below can serve as source. A missing id, or a view of the
     * wrong class, makes the lookup throw, and the quoted field name in each call is what that
     * error reports.
     */
    public NavigateActivity_ViewBinding(NavigateActivity target, View source) {
        this.target = target;

        target.mTextViewStart = Utils.findRequiredViewAsType(source, R.id.tv_route_start, "field 'mTextViewStart'", TextView.class);
        target.mTextViewEnd = Utils.findRequiredViewAsType(source, R.id.tv_route_end, "field 'mTextViewEnd'", TextView.class);
        target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_route_back, "field 'mImageViewBack'", ImageView.class);
        // These two are taken as plain View, so any widget type is accepted for them.
        target.mLine12 = Utils.findRequiredView(source, R.id.line12, "field 'mLine12'");
        target.mLine23 = Utils.findRequiredView(source, R.id.line23, "field 'mLine23'");
        target.mImageViewAdd = Utils.findRequiredViewAsType(source, R.id.iv_route_add, "field 'mImageViewAdd'", ImageView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mv_route, "field 'mapView'", MapView.class);
        target.mTextViewRouteAddress = Utils.findRequiredViewAsType(source, R.id.tv_route_address, "field 'mTextViewRouteAddress'", TextView.class);
        target.mButtonSendAddress = Utils.findRequiredViewAsType(source, R.id.btn_route_send, "field 'mButtonSendAddress'", Button.class);
        target.mButtonLocation = Utils.findRequiredViewAsType(source, R.id.ib_move_Location, "field 'mButtonLocation'", ImageButton.class);
        target.mButtonStrategy = Utils.findRequiredViewAsType(source, R.id.navi_setting_strategy, "field 'mButtonStrategy'", ImageButton.class);
        target.mViewStrategys = Utils.findRequiredViewAsType(source, R.id.navi_strategy_views, "field 'mViewStrategys'", LinearLayout.class);

        // Each group is a list indexed by the position of its id in the call: iv_route_one lands
        // at index 0 and iv_route_three at index 2. Required lookups never yield null, so the null
        // filter removes nothing and the list holds three entries.
        target.mListImageView = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.iv_route_one, "field 'mListImageView'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_route_two, "field 'mListImageView'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_route_three, "field 'mListImageView'", ImageView.class));

        // These three are looked up as LinearLayout, so the layout must declare them with that
        // class whatever the field is called.
        target.mListRelativeLayout = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rl_route_one, "field 'mListRelativeLayout'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_route_two, "field 'mListRelativeLayout'", LinearLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_route_three, "field 'mListRelativeLayout'", LinearLayout.class));

        target.mTextViewTime = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_minute_one, "field 'mTextViewTime'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_minute_two, "field 'mTextViewTime'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_minute_three, "field 'mTextViewTime'", TextView.class));

        target.mTextViewDistance = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_distance_noe, "field 'mTextViewDistance'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_distance_two, "field 'mTextViewDistance'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_distance_three, "field 'mTextViewDistance'", TextView.class));

        target.mTrafficLight = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.iv_light_one, "field 'mTrafficLight'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_light_two, "field 'mTrafficLight'", ImageView.class),
                Utils.findRequiredViewAsType(source, R.id.iv_light_three, "field 'mTrafficLight'", ImageView.class));

        target.mTextViewTrafficLight = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.tv_traffic_light_one, "field 'mTextViewTrafficLight'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_traffic_light_two, "field 'mTextViewTrafficLight'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.tv_traffic_light_three, "field 'mTextViewTrafficLight'", TextView.class));

        target.mListRl = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.rl_navigate_one, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_navigate_two, "field 'mListRl'", RelativeLayout.class),
                Utils.findRequiredViewAsType(source, R.id.rl_navigate_three, "field 'mListRl'", RelativeLayout.class));

        target.mTextViewAddress = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.et_route_one, "field 'mTextViewAddress'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.et_route_two, "field 'mTextViewAddress'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.et_route_three, "field 'mTextViewAddress'", TextView.class));

        // Only two entries here, so 0 and 1 are the only valid indices.
        target.mTvNaviType = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.navi_type_moto, "field 'mTvNaviType'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.navi_type_car, "field 'mTvNaviType'", TextView.class)
        );

        // Four strategy labels, at indices 0 to 3 in the order navi_str_01 through navi_str_04.
        target.mTextViewStrategys = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.navi_str_01, "field 'mTextViewStrategys'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.navi_str_02, "field 'mTextViewStrategys'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.navi_str_03, "field 'mTextViewStrategys'", TextView.class),
                Utils.findRequiredViewAsType(source, R.id.navi_str_04, "field 'mTextViewStrategys'", TextView.class)
        );

    }

    @Override
    public void unbind() {
        NavigateActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped before the fields are cleared, so this helper no longer keeps the activity
        // reachable.
        this.target = null;

        // Nulling each field releases the activity's references to the views; any later access in
        // the activity sees null.
        target.mTextViewStart = null;
        target.mTextViewEnd = null;
        target.mImageViewBack = null;
        target.mLine12 = null;
        target.mLine23 = null;
        target.mImageViewAdd = null;
        target.mapView = null;
        target.mTextViewRouteAddress = null;
        target.mButtonSendAddress = null;
        target.mButtonLocation = null;
        target.mButtonStrategy = null;
        target.mViewStrategys = null;

        // Lists are dropped whole; the views inside them are left untouched.
        target.mListImageView = null;
        target.mListRelativeLayout = null;
        target.mTextViewTime = null;
        target.mTextViewDistance = null;
        target.mTrafficLight = null;
        target.mTextViewTrafficLight = null;
        target.mListRl = null;
        target.mTextViewAddress = null;
        target.mTvNaviType = null;
        target.mTextViewStrategys = null;
    }
}
