/*
 * Wraps the activity_album_start layout, whose LinearLayout root holds a progress bar, a toolbar,
 * a button, image views, text views and two inner LinearLayouts. inflate builds the tree and bind
 * resolves twelve child views by id in a fixed order before the private constructor stores them
 * with the root. bind breaks out on the first child it cannot find, so an instance exists only
 * when all twelve are present, and callers can use every public field without null checks.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityAlbumStartBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar albumProgress;

  @NonNull
  public final TextView albumWifiHint;

  @NonNull
  public final ImageView btnJoinTeamBack;

  @NonNull
  public final Button btnWifiSetting;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout lvApInfo;

  @NonNull
  public final LinearLayout lvConnWifi;

  @NonNull
  public final Toolbar tbJoinTeam;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvPwd;

  @NonNull
  public final TextView tvSsid;

  @NonNull
  public final TextView tvTeamTitle;

  /**
   * Only bind calls this, and only after every lookup returned a view, which is what makes the
   * NonNull annotations on the fields hold.
   */
  private ActivityAlbumStartBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar albumProgress, @NonNull TextView albumWifiHint,
      @NonNull ImageView btnJoinTeamBack, @NonNull Button btnWifiSetting,
      @NonNull ImageView ivTop, @NonNull LinearLayout lvApInfo, @NonNull LinearLayout lvConnWifi,
      @NonNull Toolbar tbJoinTeam, @NonNull TextView textView2, @NonNull TextView tvPwd,
      @NonNull TextView tvSsid, @NonNull TextView tvTeamTitle) {
    this.rootView = rootView;
    this.albumProgress = albumProgress;
    this.albumWifiHint = albumWifiHint;
    this.btnJoinTeamBack = btnJoinTeamBack;
    this.btnWifiSetting = btnWifiSetting;
    this.ivTop = ivTop;
    this.lvApInfo = lvApInfo;
    this.lvConnWifi = lvConnWifi;
    this.tbJoinTeam = tbJoinTeam;
    this.textView2 = textView2;
    this.tvPwd = tvPwd;
    this.tvSsid = tvSsid;
    this.tvTeamTitle = tvTeamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the root's own layout params then come from
    // no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. Attaching is done explicitly afterwards so that root
    // is always the inflated layout and not the parent. Passing attachToParent true with a null
    // parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_album_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumStartBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so it always names the lookup that failed when a break
    // leaves the block. For example, if tv_ssid were absent, id would hold R.id.tv_ssid at the
    // break, and tv_team_title would never be looked up.
    missingId: {
      id = R.id.album_progress;
      ProgressBar albumProgress = rootView.findViewById(id);
      if (albumProgress == null) {
        break missingId;
      }

      id = R.id.album_wifi_hint;
      TextView albumWifiHint = rootView.findViewById(id);
      if (albumWifiHint == null) {
        break missingId;
      }

      id = R.id.btn_join_team_back;
      ImageView btnJoinTeamBack = rootView.findViewById(id);
      if (btnJoinTeamBack == null) {
        break missingId;
      }

      id = R.id.btn_wifi_setting;
      // The result of findViewById is cast to the declared type on assignment. A view with this id
      // that is not a Button throws ClassCastException rather than taking the missing-id path.
      Button btnWifiSetting = rootView.findViewById(id);
      if (btnWifiSetting == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.lv_ap_info;
      LinearLayout lvApInfo = rootView.findViewById(id);
      if (lvApInfo == null) {
        break missingId;
      }

      id = R.id.lv_conn_wifi;
      LinearLayout lvConnWifi = rootView.findViewById(id);
      if (lvConnWifi == null) {
        break missingId;
      }

      id = R.id.tb_join_team;
      Toolbar tbJoinTeam = rootView.findViewById(id);
      if (tbJoinTeam == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_pwd;
      TextView tvPwd = rootView.findViewById(id);
      if (tvPwd == null) {
        break missingId;
      }

      id = R.id.tv_ssid;
      TextView tvSsid = rootView.findViewById(id);
      if (tvSsid == null) {
        break missingId;
      }

      id = R.id.tv_team_title;
      TextView tvTeamTitle = rootView.findViewById(id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; a different root type fails this cast after all
      // twelve lookups succeeded.
      return new ActivityAlbumStartBinding((LinearLayout) rootView, albumProgress, albumWifiHint,
          btnJoinTeamBack, btnWifiSetting, ivTop, lvApInfo, lvConnWifi, tbJoinTeam, textView2,
          tvPwd, tvSsid, tvTeamTitle);
    }
    // This is reached only through a break, so id is the id of a lookup that returned null.
    // getResourceName turns that integer into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
