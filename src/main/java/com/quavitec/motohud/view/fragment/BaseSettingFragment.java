/*
 * Base for setting screens: subclasses handle the title's right-hand button, and onBack() returns
 * false unless overridden.
 */
package com.quavitec.motohud.view.fragment;

import android.view.View;

import com.quavitec.base.BaseFragment;

public abstract class BaseSettingFragment extends BaseFragment {


    /**
     * 标题最右边的标题点击事件，具体逻辑由子类实现
     */
    public abstract void onTitleRightClick(View view);


    public boolean onBack(){
        return false;
    }
}
