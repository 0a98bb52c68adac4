/*
 * Gives typed access to the five child views of the activity_setting layout, whose top element is
 * a RelativeLayout. inflate builds the layout and passes its root to bind, which finds each view
 * by ID and throws naming the first one that is missing.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout, since bind casts the root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivSettingBack;

    @NonNull
    public final FrameLayout lySetting;

    @NonNull
    public final Toolbar tbSetting;

    @NonNull
    public final TextView tvItemRight;

    @NonNull
    public final TextView tvSettingTitle;

    /**
     * Private, so an instance exists only after bind has found all five views.
     */
    private ActivitySettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSettingBack,
            @NonNull FrameLayout lySetting, @NonNull Toolbar tbSetting, @NonNull TextView tvItemRight,
            @NonNull TextView tvSettingTitle) {
        this.rootView = rootView;
        this.ivSettingBack = ivSettingBack;
        this.lySetting = lySetting;
        this.tbSetting = tbSetting;
        this.tvItemRight = tvItemRight;
        this.tvSettingTitle = tvSettingTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root, so it returns the layout root. The parent is used
        // only for layout parameters.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // If this is true, parent must not be null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each child under rootView by ID and casts it to its declared type, stopping at the
     * first ID that returns null.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the error lines, with id still set to the failed ID. For
        // example, a missing ly_setting stops the search after iv_setting_back.
        missingId: {
            id = R.id.iv_setting_back;
            ImageView ivSettingBack = (ImageView) rootView.findViewById(id);
            if (ivSettingBack == null) {
                break missingId;
            }

            id = R.id.ly_setting;
            FrameLayout lySetting = (FrameLayout) rootView.findViewById(id);
            if (lySetting == null) {
                break missingId;
            }

            id = R.id.tb_setting;
            Toolbar tbSetting = (Toolbar) rootView.findViewById(id);
            if (tbSetting == null) {
                break missingId;
            }

            id = R.id.tv_item_right;
            TextView tvItemRight = (TextView) rootView.findViewById(id);
            if (tvItemRight == null) {
                break missingId;
            }

            id = R.id.tv_setting_title;
            TextView tvSettingTitle = (TextView) rootView.findViewById(id);
            if (tvSettingTitle == null) {
                break missingId;
            }

            // All five views exist at this point. The root must still be a RelativeLayout for the
            // cast to succeed.
            return new ActivitySettingBinding((RelativeLayout) rootView, ivSettingBack, lySetting, tbSetting,
                    tvItemRight, tvSettingTitle);
        }
        // Reached only through a break. getResourceName turns id into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message ends with the missing view's resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
