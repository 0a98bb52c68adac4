/*
 * Binds seven views of TeamSettingActivity's layout into its BindView fields and clears them on
 * unbind. Each lookup throws if its id is absent or the view has another type. unbind works once
 * per binding and throws on a second call.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class TeamSettingActivity_ViewBinding implements Unbinder {
  private TeamSettingActivity target;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  public TeamSettingActivity_ViewBinding(TeamSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns straight into the activity's fields, so those fields must not be private there.
   */
  public TeamSettingActivity_ViewBinding(TeamSettingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_team_setting, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gv_team_setting, "field 'gridView'", GridView.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_team_home_name, "field 'mTextViewName'", TextView.class);
    target.mImageViewName = Utils.findRequiredViewAsType(source, R.id.iv_team_name, "field 'mImageViewName'", ImageView.class);
    target.mTextViewDisband = Utils.findRequiredViewAsType(source, R.id.tv_team_disband, "field 'mTextViewDisband'", TextView.class);
    target.mTextViewNum = Utils.findRequiredViewAsType(source, R.id.tv_setting_person_num, "field 'mTextViewNum'", TextView.class);
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.btn_team_setting_back, "field 'mButtonBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamSettingActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of touching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gridView = null;
    target.mTextViewName = null;
    target.mImageViewName = null;
    target.mTextViewDisband = null;
    target.mTextViewNum = null;
    target.mButtonBack = null;
  }
}
