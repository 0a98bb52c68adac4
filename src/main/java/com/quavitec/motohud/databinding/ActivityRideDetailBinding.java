/*
 * Gives typed access to the views of the activity_ride_detail layout, including a map view and two
 * line charts taken from third-party map and charting libraries. inflate builds the layout and
 * passes its root to bind; a caller that already holds an inflated root can call bind directly.
 * bind finds twenty-three child views by ID, one after another. It creates the binding only if
 * none are missing, and otherwise throws with the name of the first ID that was not found. Apart
 * from those final view references and the root, the object keeps no state.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.github.mikephil.charting.charts.LineChart;
import com.quavitec.motohud.R;

/**
 * Final, and instances exist only through bind, so each public field refers to a view that was
 * found.
 */
public final class ActivityRideDetailBinding implements ViewBinding {
    /**
     * Returned by getRoot. It must be a LinearLayout because bind casts the root to that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnRideBack;

    @NonNull
    public final ImageView ivDetailIcon;

    @NonNull
    public final LinearLayout lvTrackInfo;

    @NonNull
    public final LinearLayout lyAlitude;

    @NonNull
    public final LinearLayout lySpeed;

    /**
     * Declared as the map library's MapView, so the element with this ID in the layout must be
     * that class or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final MapView mvRideNavigate;

    /**
     * This and the next field are the charting library's LineChart, and both are bound the same
     * way as the plain widgets.
     */
    @NonNull
    public final LineChart rideChatHeight;

    @NonNull
    public final LineChart rideChatSpeed;

    @NonNull
    public final LinearLayout rideDetailView;

    @NonNull
    public final RelativeLayout rlRideUser;

    @NonNull
    public final TextView rvRideDataHeight;

    @NonNull
    public final TextView rvRideDataSpeed;

    @NonNull
    public final Toolbar tbRide;

    @NonNull
    public final ImageView trackShare;

    @NonNull
    public final TextView tvAvgAltitude;

    @NonNull
    public final TextView tvAvgSpeed;

    @NonNull
    public final TextView tvDetailName;

    @NonNull
    public final TextView tvLocusDistance;

    @NonNull
    public final TextView tvLocusTime;

    @NonNull
    public final TextView tvLocusTotalTime;

    @NonNull
    public final TextView tvMaxAltitude;

    @NonNull
    public final TextView tvMaxSpeed;

    @NonNull
    public final TextView tvMinAltitude;

    /**
     * Reachable only from bind, after all twenty-three lookups have returned non-null views.
     */
    private ActivityRideDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnRideBack,
            @NonNull ImageView ivDetailIcon, @NonNull LinearLayout lvTrackInfo, @NonNull LinearLayout lyAlitude,
            @NonNull LinearLayout lySpeed, @NonNull MapView mvRideNavigate, @NonNull LineChart rideChatHeight,
            @NonNull LineChart rideChatSpeed, @NonNull LinearLayout rideDetailView, @NonNull RelativeLayout rlRideUser,
            @NonNull TextView rvRideDataHeight, @NonNull TextView rvRideDataSpeed, @NonNull Toolbar tbRide,
            @NonNull ImageView trackShare, @NonNull TextView tvAvgAltitude, @NonNull TextView tvAvgSpeed,
            @NonNull TextView tvDetailName, @NonNull TextView tvLocusDistance, @NonNull TextView tvLocusTime,
            @NonNull TextView tvLocusTotalTime, @NonNull TextView tvMaxAltitude, @NonNull TextView tvMaxSpeed,
            @NonNull TextView tvMinAltitude) {
        this.rootView = rootView;
        this.btnRideBack = btnRideBack;
        this.ivDetailIcon = ivDetailIcon;
        this.lvTrackInfo = lvTrackInfo;
        this.lyAlitude = lyAlitude;
        this.lySpeed = lySpeed;
        this.mvRideNavigate = mvRideNavigate;
        this.rideChatHeight = rideChatHeight;
        this.rideChatSpeed = rideChatSpeed;
        this.rideDetailView = rideDetailView;
        this.rlRideUser = rlRideUser;
        this.rvRideDataHeight = rvRideDataHeight;
        this.rvRideDataSpeed = rvRideDataSpeed;
        this.tbRide = tbRide;
        this.trackShare = trackShare;
        this.tvAvgAltitude = tvAvgAltitude;
        this.tvAvgSpeed = tvAvgSpeed;
        this.tvDetailName = tvDetailName;
        this.tvLocusDistance = tvLocusDistance;
        this.tvLocusTime = tvLocusTime;
        this.tvLocusTotalTime = tvLocusTotalTime;
        this.tvMaxAltitude = tvMaxAltitude;
        this.tvMaxSpeed = tvMaxSpeed;
        this.tvMinAltitude = tvMinAltitude;
    }

    /**
     * Hands back the root given to bind, with the narrower LinearLayout type in place of the
     * interface's View.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for the three-argument form with a null parent and no attaching. The result is a
     * detached root whose layout parameters were not built from any container.
     */
    @NonNull
    public static ActivityRideDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, optionally adds it to parent, and binds it. Passing attachToParent as
     * true together with a null parent fails at the addView call.
     */
    @NonNull
    public static ActivityRideDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag makes the inflater return the layout's own root. The parent still lets it
        // create fitting layout parameters for that root.
        View root = inflater.inflate(R.layout.activity_ride_detail, parent, false);
        // Attaching is done by hand after inflation, so the value handed to bind is always the
        // layout root and never the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches rootView and its descendants for each required ID and casts each result to its
     * declared class. A lookup that returns null ends the search, and the method throws instead of
     * returning a partial binding.
     */
    @NonNull
    public static ActivityRideDetailBinding bind(@NonNull View rootView) {
        // Updated before every lookup so that the error path knows which ID failed.
        int id;
        // A break from anywhere inside this block skips the return and lands on the lines that
        // build the error message.
        missingId: {
            id = R.id.btn_ride_back;
            ImageView btnRideBack = (ImageView) rootView.findViewById(id);
            if (btnRideBack == null) {
                break missingId;
            }

            id = R.id.iv_detail_icon;
            ImageView ivDetailIcon = (ImageView) rootView.findViewById(id);
            if (ivDetailIcon == null) {
                break missingId;
            }

            id = R.id.lv_track_info;
            LinearLayout lvTrackInfo = (LinearLayout) rootView.findViewById(id);
            if (lvTrackInfo == null) {
                break missingId;
            }

            id = R.id.ly_alitude;
            LinearLayout lyAlitude = (LinearLayout) rootView.findViewById(id);
            if (lyAlitude == null) {
                break missingId;
            }

            id = R.id.ly_speed;
            LinearLayout lySpeed = (LinearLayout) rootView.findViewById(id);
            if (lySpeed == null) {
                break missingId;
            }

            id = R.id.mv_ride_navigate;
            // The cast to MapView runs before the null test. A view with this ID but of another
            // class throws ClassCastException rather than the missing-view error.
            MapView mvRideNavigate = (MapView) rootView.findViewById(id);
            if (mvRideNavigate == null) {
                break missingId;
            }

            id = R.id.ride_chat_height;
            LineChart rideChatHeight = (LineChart) rootView.findViewById(id);
            if (rideChatHeight == null) {
                break missingId;
            }

            id = R.id.ride_chat_speed;
            LineChart rideChatSpeed = (LineChart) rootView.findViewById(id);
            if (rideChatSpeed == null) {
                break missingId;
            }

            id = R.id.ride_detail_view;
            LinearLayout rideDetailView = (LinearLayout) rootView.findViewById(id);
            if (rideDetailView == null) {
                break missingId;
            }

            id = R.id.rl_ride_user;
            RelativeLayout rlRideUser = (RelativeLayout) rootView.findViewById(id);
            if (rlRideUser == null) {
                break missingId;
            }

            id = R.id.rv_ride_data_height;
            TextView rvRideDataHeight = (TextView) rootView.findViewById(id);
            if (rvRideDataHeight == null) {
                break missingId;
            }

            id = R.id.rv_ride_data_speed;
            TextView rvRideDataSpeed = (TextView) rootView.findViewById(id);
            if (rvRideDataSpeed == null) {
                break missingId;
            }

            id = R.id.tb_ride;
            Toolbar tbRide = (Toolbar) rootView.findViewById(id);
            if (tbRide == null) {
                break missingId;
            }

            id = R.id.track_share;
            ImageView trackShare = (ImageView) rootView.findViewById(id);
            if (trackShare == null) {
                break missingId;
            }

            id = R.id.tv_avg_altitude;
            TextView tvAvgAltitude = (TextView) rootView.findViewById(id);
            if (tvAvgAltitude == null) {
                break missingId;
            }

            id = R.id.tv_avg_speed;
            TextView tvAvgSpeed = (TextView) rootView.findViewById(id);
            if (tvAvgSpeed == null) {
                break missingId;
            }

            id = R.id.tv_detail_name;
            TextView tvDetailName = (TextView) rootView.findViewById(id);
            if (tvDetailName == null) {
                break missingId;
            }

            id = R.id.tv_locus_distance;
            TextView tvLocusDistance = (TextView) rootView.findViewById(id);
            if (tvLocusDistance == null) {
                break missingId;
            }

            id = R.id.tv_locus_time;
            TextView tvLocusTime = (TextView) rootView.findViewById(id);
            if (tvLocusTime == null) {
                break missingId;
            }

            id = R.id.tv_locus_total_time;
            TextView tvLocusTotalTime = (TextView) rootView.findViewById(id);
            if (tvLocusTotalTime == null) {
                break missingId;
            }

            id = R.id.tv_max_altitude;
            TextView tvMaxAltitude = (TextView) rootView.findViewById(id);
            if (tvMaxAltitude == null) {
                break missingId;
            }

            id = R.id.tv_max_speed;
            TextView tvMaxSpeed = (TextView) rootView.findViewById(id);
            if (tvMaxSpeed == null) {
                break missingId;
            }

            id = R.id.tv_min_altitude;
            // Example: if every view except tv_min_altitude is present, the twenty-two earlier
            // lookups succeed. This lookup then returns null and breaks with id equal to
            // R.id.tv_min_altitude.
            TextView tvMinAltitude = (TextView) rootView.findViewById(id);
            if (tvMinAltitude == null) {
                break missingId;
            }

            // Every child has been found at this point. The root must still be a LinearLayout for
            // this cast to succeed.
            return new ActivityRideDetailBinding((LinearLayout) rootView, btnRideBack, ivDetailIcon, lvTrackInfo,
                    lyAlitude, lySpeed, mvRideNavigate, rideChatHeight, rideChatSpeed, rideDetailView, rlRideUser,
                    rvRideDataHeight, rvRideDataSpeed, tbRide, trackShare, tvAvgAltitude, tvAvgSpeed, tvDetailName,
                    tvLocusDistance, tvLocusTime, tvLocusTotalTime, tvMaxAltitude, tvMaxSpeed, tvMinAltitude);
        }
        // Runs only after a break. id still holds the failed lookup's ID, which getResourceName
        // turns into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is a NullPointerException whose message ends with that name, for example one
        // ending in id/tv_min_altitude in the case above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
