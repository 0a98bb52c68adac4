/*
 * Binds the views of TeamActivity's layout into its fields and clears them again on unbind. A
 * binding is built from the activity and, optionally, the root view to search. The constructor
 * looks up each id once and assigns it to the matching field, and unbind nulls those same fields
 * and drops the target. The target reference is the only state, so unbind works once per binding
 * and a second call throws.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class TeamActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value here marks that the bindings were
   * already cleared.
   */
  private TeamActivity target;

  /**
   * Searches the whole window by passing its decor view, so the activity's content view must be
   * set before this binding is created.
   */
  public TeamActivity_ViewBinding(TeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or its view has another type, so a layout
   * without any of these fourteen ids fails here instead of later with a null field.
   */
  public TeamActivity_ViewBinding(TeamActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_team, "field 'toolbar'", Toolbar.class);
    target.mButtonBack = Utils.findRequiredViewAsType(source, R.id.btn_team_back, "field 'mButtonBack'", ImageView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gv_team, "field 'mGridView'", GridView.class);
    target.mPageTitle = Utils.findRequiredViewAsType(source, R.id.team_title_page, "field 'mPageTitle'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_team_setting, "field 'mTextView'", TextView.class);
    target.mTextViewNum = Utils.findRequiredViewAsType(source, R.id.tv_person_num, "field 'mTextViewNum'", TextView.class);
    target.mTextViewPassword = Utils.findRequiredViewAsType(source, R.id.tv_team_passwprd, "field 'mTextViewPassword'", TextView.class);
    target.mTextViewTalkHost = Utils.findRequiredViewAsType(source, R.id.tv_host_talk, "field 'mTextViewTalkHost'", TextView.class);
    target.mTextViewTalkPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_talk, "field 'mTextViewTalkPhone'", TextView.class);
    target.mTextViewTalkStart = Utils.findRequiredViewAsType(source, R.id.tv_start_talk, "field 'mTextViewTalkStart'", TextView.class);
    target.mButtonMute = Utils.findRequiredViewAsType(source, R.id.iv_talk_mute, "field 'mButtonMute'", ImageView.class);
    target.mStartView = Utils.findRequiredViewAsType(source, R.id.tb_start_view, "field 'mStartView'", LinearLayout.class);
    target.mTalkView = Utils.findRequiredViewAsType(source, R.id.tb_talking_view, "field 'mTalkView'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.team_swipereresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local before clearing lets the method still null the activity's fields
    // after this binding lets go of it; a repeat call finds null and throws.
    TeamActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mButtonBack = null;
    target.mGridView = null;
    target.mPageTitle = null;
    target.mTextView = null;
    target.mTextViewNum = null;
    target.mTextViewPassword = null;
    target.mTextViewTalkHost = null;
    target.mTextViewTalkPhone = null;
    target.mTextViewTalkStart = null;
    target.mButtonMute = null;
    target.mStartView = null;
    target.mTalkView = null;
    target.swipeRefreshLayout = null;
  }
}
