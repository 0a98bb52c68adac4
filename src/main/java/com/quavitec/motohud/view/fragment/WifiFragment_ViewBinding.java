/*
 * Looks up four views in a fragment's root view by resource id and assigns them to the fragment's
 * fields, then sets them back to null on unbind. The binder holds the fragment between the two
 * calls.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class WifiFragment_ViewBinding implements Unbinder {
    private WifiFragment target;

    public WifiFragment_ViewBinding(WifiFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not the requested class, so a
        // layout change fails here instead of leaving a null field.
        target.mTextViewSearch = Utils.findRequiredViewAsType(source, R.id.tv_wifi_search, "field 'mTextViewSearch'", TextView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.ly_wifi, "field 'listView'", ListView.class);
        target.mTextViewResult = Utils.findRequiredViewAsType(source, R.id.tv_wifi_con_success, "field 'mTextViewResult'", TextView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_wifi_title, "field 'textViewTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        WifiFragment target = this.target;
        // A second unbind finds target already null and throws, so call unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTextViewSearch = null;
        target.listView = null;
        target.mTextViewResult = null;
        target.textViewTitle = null;
    }
}
