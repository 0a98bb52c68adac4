/*
 * Binds ComFragment's list, search button, result text fields and info container to views under
 * the fragment's root, and clears them in unbind(). Each id is required, so a missing view or
 * wrong type fails during binding.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class ComFragment_ViewBinding implements Unbinder {
    private ComFragment target;

    /**
     * source is the root view the ids are looked up under, so it must be the fragment's inflated
     * layout.
     */
    public ComFragment_ViewBinding(ComFragment target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_com, "field 'listView'", ListView.class);
        target.mButtonSearch = Utils.findRequiredViewAsType(source, R.id.btn_com_search, "field 'mButtonSearch'", Button.class);
        target.mTextViewConSuccess = Utils.findRequiredViewAsType(source, R.id.tv_com_con_success, "field 'mTextViewConSuccess'", TextView.class);
        target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_result_com_name, "field 'mTextViewName'", TextView.class);
        target.mTextViewEle = Utils.findRequiredViewAsType(source, R.id.tv_result_com_ele, "field 'mTextViewEle'", TextView.class);
        // viewCominfo is bound as a plain View with no type check, unlike the typed fields around
        // it.
        target.viewCominfo = Utils.findRequiredView(source, R.id.incloud_com_info, "field 'viewCominfo'");
        target.mTextViewNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_com_title, "field 'mTextViewNameTitle'", TextView.class);
        target.mTextViewBatTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_com_ele_title, "field 'mTextViewBatTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ComFragment target = this.target;
        // unbind() may run once; a second call throws since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.mButtonSearch = null;
        target.mTextViewConSuccess = null;
        target.mTextViewName = null;
        target.mTextViewEle = null;
        target.viewCominfo = null;
        target.mTextViewNameTitle = null;
        target.mTextViewBatTitle = null;
    }
}
