/*
 * Gives typed access to the eleven views of the activity_search layout, among them an
 * auto-complete input, three list views and a view flipper. inflate creates the layout and then
 * calls bind on its root. bind finds each view by ID in sequence and builds the binding only when
 * all are present. If one is missing, it throws, naming the first missing ID.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

/**
 * Final, with a private constructor, so instances come only from bind and never have a null view
 * field.
 */
public final class ActivitySearchBinding implements ViewBinding {
    /**
     * Must be a LinearLayout, since bind casts the root to that type before building the binding.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnInputClear;

    /**
     * Bound as a TextView, so the layout element with this ID must be a TextView or a subclass of
     * it.
     */
    @NonNull
    public final TextView btnNaviSearch;

    @NonNull
    public final AutoCompleteTextView etSearch;

    @NonNull
    public final RelativeLayout itemSelectCollect;

    @NonNull
    public final ImageView ivSearchBack;

    @NonNull
    public final ListView lvCollects;

    @NonNull
    public final ListView lvSearch;

    @NonNull
    public final ListView lvSearchAuto;

    @NonNull
    public final TextView noneCollectHint;

    @NonNull
    public final ViewFlipper searchViewflipper;

    @NonNull
    public final Toolbar tbSearch;

    /**
     * Called only once bind has confirmed that all eleven views exist.
     */
    private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnInputClear,
            @NonNull TextView btnNaviSearch, @NonNull AutoCompleteTextView etSearch,
            @NonNull RelativeLayout itemSelectCollect, @NonNull ImageView ivSearchBack, @NonNull ListView lvCollects,
            @NonNull ListView lvSearch, @NonNull ListView lvSearchAuto, @NonNull TextView noneCollectHint,
            @NonNull ViewFlipper searchViewflipper, @NonNull Toolbar tbSearch) {
        this.rootView = rootView;
        this.btnInputClear = btnInputClear;
        this.btnNaviSearch = btnNaviSearch;
        this.etSearch = etSearch;
        this.itemSelectCollect = itemSelectCollect;
        this.ivSearchBack = ivSearchBack;
        this.lvCollects = lvCollects;
        this.lvSearch = lvSearch;
        this.lvSearchAuto = lvSearchAuto;
        this.noneCollectHint = noneCollectHint;
        this.searchViewflipper = searchViewflipper;
        this.tbSearch = tbSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and nothing to attach to, leaving the caller to place the returned
     * root.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it receives the root through
     * addView.
     */
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater. That way it returns the layout root, not
        // parent, while parent still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.activity_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches rootView and its descendants, then casts the result to the field's type
     * before checking it for null.
     */
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View rootView) {
        // Keeps the ID of the lookup in progress, so the error can name it after a break.
        int id;
        // Any failed lookup breaks out of this block, skipping the return and reaching the error
        // lines.
        missingId: {
            id = R.id.btn_input_clear;
            ImageView btnInputClear = (ImageView) rootView.findViewById(id);
            if (btnInputClear == null) {
                break missingId;
            }

            id = R.id.btn_navi_search;
            TextView btnNaviSearch = (TextView) rootView.findViewById(id);
            if (btnNaviSearch == null) {
                break missingId;
            }

            id = R.id.et_search;
            // A view with this ID that is not an AutoCompleteTextView fails this cast with
            // ClassCastException before the null check runs.
            AutoCompleteTextView etSearch = (AutoCompleteTextView) rootView.findViewById(id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.item_select_collect;
            RelativeLayout itemSelectCollect = (RelativeLayout) rootView.findViewById(id);
            if (itemSelectCollect == null) {
                break missingId;
            }

            id = R.id.iv_search_back;
            ImageView ivSearchBack = (ImageView) rootView.findViewById(id);
            if (ivSearchBack == null) {
                break missingId;
            }

            id = R.id.lv_collects;
            ListView lvCollects = (ListView) rootView.findViewById(id);
            if (lvCollects == null) {
                break missingId;
            }

            id = R.id.lv_search;
            ListView lvSearch = (ListView) rootView.findViewById(id);
            if (lvSearch == null) {
                break missingId;
            }

            id = R.id.lv_search_auto;
            ListView lvSearchAuto = (ListView) rootView.findViewById(id);
            if (lvSearchAuto == null) {
                break missingId;
            }

            id = R.id.none_collect_hint;
            TextView noneCollectHint = (TextView) rootView.findViewById(id);
            if (noneCollectHint == null) {
                break missingId;
            }

            id = R.id.search_viewflipper;
            ViewFlipper searchViewflipper = (ViewFlipper) rootView.findViewById(id);
            if (searchViewflipper == null) {
                break missingId;
            }

            id = R.id.tb_search;
            Toolbar tbSearch = (Toolbar) rootView.findViewById(id);
            // Example: if only tb_search is missing, the ten earlier lookups succeed. This check
            // then breaks with id set to R.id.tb_search.
            if (tbSearch == null) {
                break missingId;
            }

            // Reached only when all eleven views were found.
            return new ActivitySearchBinding((LinearLayout) rootView, btnInputClear, btnNaviSearch, etSearch,
                    itemSelectCollect, ivSearchBack, lvCollects, lvSearch, lvSearchAuto, noneCollectHint,
                    searchViewflipper, tbSearch);
        }
        // id holds the failed ID, and getResourceName gives its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException whose message ends with that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
