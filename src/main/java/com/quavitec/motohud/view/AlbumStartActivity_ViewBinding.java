/*
 * Connects AlbumStartActivity's @BindView fields to the views of its layout and releases them
 * again. The one-argument constructor searches the activity's window decor view. The two-argument
 * constructor fills the seven fields from the given root and fails if an id is absent or has
 * another type, naming the field in the message. unbind nulls the same fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class AlbumStartActivity_ViewBinding implements Unbinder {
  private AlbumStartActivity target;

  public AlbumStartActivity_ViewBinding(AlbumStartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumStartActivity_ViewBinding(AlbumStartActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_join_team, "field 'toolbar'", Toolbar.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.btn_join_team_back, "field 'mImageViewBack'", ImageView.class);
    target.mButtonWifiSetting = Utils.findRequiredViewAsType(source, R.id.btn_wifi_setting, "field 'mButtonWifiSetting'", Button.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.lv_conn_wifi, "field 'mLoadingView'", LinearLayout.class);
    target.mConnInfoView = Utils.findRequiredViewAsType(source, R.id.lv_ap_info, "field 'mConnInfoView'", LinearLayout.class);
    target.tvWifiName = Utils.findRequiredViewAsType(source, R.id.tv_ssid, "field 'tvWifiName'", TextView.class);
    target.tvWifiPwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tvWifiPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumStartActivity target = this.target;
    // A null target means unbind already ran; the exception reports the repeated call instead of
    // letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mImageViewBack = null;
    target.mButtonWifiSetting = null;
    target.mLoadingView = null;
    target.mConnInfoView = null;
    target.tvWifiName = null;
    target.tvWifiPwd = null;
  }
}
