/*
 * Binds SettingItemActivity's toolbar, back icon, title and right-hand text fields to views looked
 * up by id, and clears them again in unbind(). Each lookup is required, so a missing id or wrong
 * view type fails while binding rather than leaving a null field.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class SettingItemActivity_ViewBinding implements Unbinder {
    private SettingItemActivity target;

    public SettingItemActivity_ViewBinding(SettingItemActivity target) {
        // With only the activity given, the window's decor view is the root the ids are searched
        // under.
        this(target, target.getWindow().getDecorView());
    }

    public SettingItemActivity_ViewBinding(SettingItemActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_item, "field 'toolbar'", Toolbar.class);
        target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_item_back, "field 'mImageViewBack'", ImageView.class);
        target.mTextViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTextViewTitle'", TextView.class);
        target.mTextViewRight = Utils.findRequiredViewAsType(source, R.id.tv_item_right, "field 'mTextViewRight'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingItemActivity target = this.target;
        // unbind() can run only once; a second call throws because target has already been set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mImageViewBack = null;
        target.mTextViewTitle = null;
        target.mTextViewRight = null;
    }
}
