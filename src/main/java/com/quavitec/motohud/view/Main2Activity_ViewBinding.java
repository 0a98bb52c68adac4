/*
 * Fills Main2Activity's view fields by resource id from a root view, and sets them all back to
 * null in unbind. Besides single views, it builds three lists that gather drawer and main-menu
 * layouts in a fixed order. The one-argument constructor searches the activity's window decor
 * view. unbind clears the stored target first, so calling it a second time throws.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class Main2Activity_ViewBinding implements Unbinder {
  private Main2Activity target;

  /**
   * Uses the decor view as the search root, so this constructor only works once the activity's
   * content layout, which holds all ids below, has been set.
   */
  public Main2Activity_ViewBinding(Main2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public Main2Activity_ViewBinding(Main2Activity target, View source) {
    this.target = target;

    // Every required lookup throws, with the quoted field text in its message, if the id is absent
    // or the view's class does not match the given type. A missing view therefore surfaces at bind
    // time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbars, "field 'toolbar'", Toolbar.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_main_icon, "field 'imageView'", ImageView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.connTagView = Utils.findRequiredViewAsType(source, R.id.iv_push_connect, "field 'connTagView'", ImageView.class);
    target.mTextViewConnect = Utils.findRequiredViewAsType(source, R.id.tv_main_connect, "field 'mTextViewConnect'", LinearLayout.class);
    target.mTextViewName = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'mTextViewName'", TextView.class);
    target.mHudFunViewZh = Utils.findRequiredViewAsType(source, R.id.lv_dev_fun_zh, "field 'mHudFunViewZh'", LinearLayout.class);
    target.mHudFunViewEn = Utils.findRequiredViewAsType(source, R.id.lv_dev_fun_en, "field 'mHudFunViewEn'", LinearLayout.class);
    target.mImageViewHost = Utils.findRequiredViewAsType(source, R.id.iv_state_host, "field 'mImageViewHost'", ImageView.class);
    target.mImageViewCt = Utils.findRequiredViewAsType(source, R.id.iv_state_ct, "field 'mImageViewCt'", ImageView.class);
    target.mImageViewWifi = Utils.findRequiredViewAsType(source, R.id.iv_state_wifi, "field 'mImageViewWifi'", ImageView.class);
    target.mImageViewTb = Utils.findRequiredViewAsType(source, R.id.iv_state_tb, "field 'mImageViewTb'", ImageView.class);
    target.mImageViewIcon = Utils.findRequiredViewAsType(source, R.id.iv_diawer_icon, "field 'mImageViewIcon'", ImageView.class);
    target.mTrackDataView = Utils.findRequiredViewAsType(source, R.id.ly_ridedata, "field 'mTrackDataView'", RelativeLayout.class);
    target.mTextViewDis = Utils.findRequiredViewAsType(source, R.id.track_distance, "field 'mTextViewDis'", TextView.class);
    target.mTextViewDura = Utils.findRequiredViewAsType(source, R.id.track_time, "field 'mTextViewDura'", TextView.class);
    // The list keeps the argument order: my, intercom, help, online, setting, wechat. Code that
    // indexes into layoutList depends on this order. Each required lookup throws rather than
    // returning null, so the null filter drops nothing here and the list holds six entries.
    target.layoutList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ly_drawer_my, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_drawer_intercom, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_drawer_help, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_drawer_online, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_drawer_setting, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_wechat_setting, "field 'layoutList'", LinearLayout.class));
    // Four entries, in order: navigate, album, team, main setting. Index 0 is the navigate layout.
    target.layoutListMain = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ly_navigate, "field 'layoutListMain'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_album, "field 'layoutListMain'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_team, "field 'layoutListMain'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_setting_main, "field 'layoutListMain'", LinearLayout.class));
    // The English list has three entries and no navigate layout, so its positions do not line up
    // with layoutListMain. Index 0 here is album, while index 0 in layoutListMain is navigate.
    target.layoutListMainEn = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ly_album_en, "field 'layoutListMainEn'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_team_en, "field 'layoutListMainEn'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.ly_setting_main_en, "field 'layoutListMainEn'", LinearLayout.class));
  }

  @Override
  public void unbind() {
    // Reading and nulling target first makes unbind one-shot; the second call throws "Bindings
    // already cleared."
    Main2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageView = null;
    target.drawerLayout = null;
    target.connTagView = null;
    target.mTextViewConnect = null;
    target.mTextViewName = null;
    target.mHudFunViewZh = null;
    target.mHudFunViewEn = null;
    target.mImageViewHost = null;
    target.mImageViewCt = null;
    target.mImageViewWifi = null;
    target.mImageViewTb = null;
    target.mImageViewIcon = null;
    target.mTrackDataView = null;
    target.mTextViewDis = null;
    target.mTextViewDura = null;
    // Nulling the list fields drops the activity's references to the layouts they contain, along
    // with the single-view fields above.
    target.layoutList = null;
    target.layoutListMain = null;
    target.layoutListMainEn = null;
  }
}
