/*
 * Assigns the activity's @BindView fields from the views found by their IDs, and sets them back to
 * null on unbind. The one-argument constructor uses the activity window's decor view as the search
 * root. Each lookup uses ButterKnife's findRequiredViewAsType, which fails with the given field
 * description when a view is missing or of the wrong type. The field list must match the
 * activity's annotations: toolbar, back and help icons, the four tab buttons, icons and labels,
 * and three badges.
 */
package com.quavitec.motohud.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavitec.motohud.R;

public class ConnectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a second unbind can detect that the
   * bindings are already gone.
   */
  private ConnectActivity target;

  public ConnectActivity_ViewBinding(ConnectActivity target) {
    // Uses the decor view so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public ConnectActivity_ViewBinding(ConnectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tb_connect, "field 'toolbar'", Toolbar.class);
    target.mImageViewBack = Utils.findRequiredViewAsType(source, R.id.iv_con_back, "field 'mImageViewBack'", ImageView.class);
    target.mImageViewHelp = Utils.findRequiredViewAsType(source, R.id.iv_connect_help, "field 'mImageViewHelp'", ImageView.class);
    target.mButtonCt = Utils.findRequiredViewAsType(source, R.id.btn_ct_com, "field 'mButtonCt'", LinearLayout.class);
    target.mButtonWifi = Utils.findRequiredViewAsType(source, R.id.btn_com_wifi, "field 'mButtonWifi'", LinearLayout.class);
    target.mButtonHost = Utils.findRequiredViewAsType(source, R.id.btn_com_main, "field 'mButtonHost'", LinearLayout.class);
    target.mButtonIntercom = Utils.findRequiredViewAsType(source, R.id.btn_com_intercom, "field 'mButtonIntercom'", LinearLayout.class);
    target.mImageViewMain = Utils.findRequiredViewAsType(source, R.id.iv_com_main, "field 'mImageViewMain'", ImageView.class);
    target.mImageViewCt = Utils.findRequiredViewAsType(source, R.id.img_com_com, "field 'mImageViewCt'", ImageView.class);
    target.mImageViewWifi = Utils.findRequiredViewAsType(source, R.id.img_com_wifi, "field 'mImageViewWifi'", ImageView.class);
    target.mImageViewIntercom = Utils.findRequiredViewAsType(source, R.id.iv_com_intercom, "field 'mImageViewIntercom'", ImageView.class);
    target.mTextViewWifi = Utils.findRequiredViewAsType(source, R.id.tv_com_wifi, "field 'mTextViewWifi'", TextView.class);
    target.mTextViewCom = Utils.findRequiredViewAsType(source, R.id.tv_com_com, "field 'mTextViewCom'", TextView.class);
    target.mTextViewMain = Utils.findRequiredViewAsType(source, R.id.tv_com_main, "field 'mTextViewMain'", TextView.class);
    target.mTextViewIntercom = Utils.findRequiredViewAsType(source, R.id.tv_com_intercom, "field 'mTextViewIntercom'", TextView.class);
    target.mImagCtCon = Utils.findRequiredViewAsType(source, R.id.iv_ct_con, "field 'mImagCtCon'", ImageView.class);
    target.mImageIntercomCon = Utils.findRequiredViewAsType(source, R.id.iv_intercom_con, "field 'mImageIntercomCon'", ImageView.class);
    target.mImageWifiCon = Utils.findRequiredViewAsType(source, R.id.iv_wifi_con, "field 'mImageWifiCon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ConnectActivity target = this.target;
    // A second call finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views after unbind; the activity must not touch these fields
    // afterwards.
    target.toolbar = null;
    target.mImageViewBack = null;
    target.mImageViewHelp = null;
    target.mButtonCt = null;
    target.mButtonWifi = null;
    target.mButtonHost = null;
    target.mButtonIntercom = null;
    target.mImageViewMain = null;
    target.mImageViewCt = null;
    target.mImageViewWifi = null;
    target.mImageViewIntercom = null;
    target.mTextViewWifi = null;
    target.mTextViewCom = null;
    target.mTextViewMain = null;
    target.mTextViewIntercom = null;
    target.mImagCtCon = null;
    target.mImageIntercomCon = null;
    target.mImageWifiCon = null;
  }
}
