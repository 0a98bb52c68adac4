/*
 * Binds the views of a layout whose root is a DrawerLayout to typed final fields. inflate builds
 * the tree and passes it to bind, which treats the root itself as the drawer. bind then looks up
 * every other child by id in a fixed order and builds the instance only when all are found. The
 * first absent id ends the lookups and is reported by resource name in a NullPointerException, so
 * a returned binding holds no null view.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityMain2Binding implements ViewBinding {
  /**
   * Holds the same object as drawerLayout, since bind passes the cast root for both parameters.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the root DrawerLayout and
   * not a nested one.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivMainIcon;

  @NonNull
  public final ImageView ivPushConnect;

  @NonNull
  public final ImageView ivStateCt;

  @NonNull
  public final ImageView ivStateHost;

  @NonNull
  public final ImageView ivStateTb;

  @NonNull
  public final ImageView ivStateWifi;

  @NonNull
  public final LinearLayout lvDevCt;

  @NonNull
  public final LinearLayout lvDevFunEn;

  @NonNull
  public final LinearLayout lvDevFunZh;

  @NonNull
  public final LinearLayout lvDevHost;

  @NonNull
  public final LinearLayout lvDevIntercom;

  @NonNull
  public final LinearLayout lvDevWifi;

  @NonNull
  public final LinearLayout lyAlbum;

  @NonNull
  public final LinearLayout lyAlbumEn;

  @NonNull
  public final LinearLayout lyGuide;

  @NonNull
  public final LinearLayout lyNavigate;

  /**
   * Typed RelativeLayout, unlike the other ly fields; bind casts the view found under ly_ridedata
   * to this class, so a view of another class under that id throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout lyRidedata;

  @NonNull
  public final LinearLayout lySettingMain;

  @NonNull
  public final LinearLayout lySettingMainEn;

  @NonNull
  public final LinearLayout lyTeam;

  @NonNull
  public final LinearLayout lyTeamEn;

  /**
   * The AppCompat Toolbar, not the framework android.widget.Toolbar; bind casts the view under
   * toolbars to this class.
   */
  @NonNull
  public final Toolbar toolbars;

  @NonNull
  public final TextView trackDistance;

  @NonNull
  public final ImageView trackRightArrow;

  @NonNull
  public final TextView trackTime;

  /**
   * Held as a LinearLayout; bind casts the view found under tv_main_connect to that type.
   */
  @NonNull
  public final LinearLayout tvMainConnect;

  /**
   * Private and check-free: bind is its only caller and has already found every argument. Argument
   * order must match that call exactly, so adding a view means changing the fields, this signature
   * and the call in bind together.
   */
  private ActivityMain2Binding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView ivMainIcon, @NonNull ImageView ivPushConnect,
      @NonNull ImageView ivStateCt, @NonNull ImageView ivStateHost,
      @NonNull ImageView ivStateTb, @NonNull ImageView ivStateWifi, @NonNull LinearLayout lvDevCt,
      @NonNull LinearLayout lvDevFunEn, @NonNull LinearLayout lvDevFunZh,
      @NonNull LinearLayout lvDevHost, @NonNull LinearLayout lvDevIntercom,
      @NonNull LinearLayout lvDevWifi, @NonNull LinearLayout lyAlbum,
      @NonNull LinearLayout lyAlbumEn, @NonNull LinearLayout lyGuide,
      @NonNull LinearLayout lyNavigate, @NonNull RelativeLayout lyRidedata,
      @NonNull LinearLayout lySettingMain, @NonNull LinearLayout lySettingMainEn,
      @NonNull LinearLayout lyTeam, @NonNull LinearLayout lyTeamEn, @NonNull Toolbar toolbars,
      @NonNull TextView trackDistance, @NonNull ImageView trackRightArrow,
      @NonNull TextView trackTime, @NonNull LinearLayout tvMainConnect) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.ivMainIcon = ivMainIcon;
    this.ivPushConnect = ivPushConnect;
    this.ivStateCt = ivStateCt;
    this.ivStateHost = ivStateHost;
    this.ivStateTb = ivStateTb;
    this.ivStateWifi = ivStateWifi;
    this.lvDevCt = lvDevCt;
    this.lvDevFunEn = lvDevFunEn;
    this.lvDevFunZh = lvDevFunZh;
    this.lvDevHost = lvDevHost;
    this.lvDevIntercom = lvDevIntercom;
    this.lvDevWifi = lvDevWifi;
    this.lyAlbum = lyAlbum;
    this.lyAlbumEn = lyAlbumEn;
    this.lyGuide = lyGuide;
    this.lyNavigate = lyNavigate;
    this.lyRidedata = lyRidedata;
    this.lySettingMain = lySettingMain;
    this.lySettingMainEn = lySettingMainEn;
    this.lyTeam = lyTeam;
    this.lyTeamEn = lyTeamEn;
    this.toolbars = toolbars;
    this.trackDistance = trackDistance;
    this.trackRightArrow = trackRightArrow;
    this.trackTime = trackTime;
    this.tvMainConnect = tvMainConnect;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same DrawerLayout as the public drawerLayout field.
    return rootView;
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens below by
    // hand and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMain2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException without searching anything; the drawer needs no id because it is the
      // root.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      // Each step writes id before searching, so after a break id names the first absent view. For
      // example, if ly_guide is missing, lookups stop there and the message names ly_guide even
      // when track_time is also absent.
      id = R.id.iv_main_icon;
      ImageView ivMainIcon = rootView.findViewById(id);
      if (ivMainIcon == null) {
        break missingId;
      }

      id = R.id.iv_push_connect;
      ImageView ivPushConnect = rootView.findViewById(id);
      if (ivPushConnect == null) {
        break missingId;
      }

      id = R.id.iv_state_ct;
      ImageView ivStateCt = rootView.findViewById(id);
      if (ivStateCt == null) {
        break missingId;
      }

      id = R.id.iv_state_host;
      ImageView ivStateHost = rootView.findViewById(id);
      if (ivStateHost == null) {
        break missingId;
      }

      id = R.id.iv_state_tb;
      ImageView ivStateTb = rootView.findViewById(id);
      if (ivStateTb == null) {
        break missingId;
      }

      id = R.id.iv_state_wifi;
      ImageView ivStateWifi = rootView.findViewById(id);
      if (ivStateWifi == null) {
        break missingId;
      }

      id = R.id.lv_dev_ct;
      LinearLayout lvDevCt = rootView.findViewById(id);
      if (lvDevCt == null) {
        break missingId;
      }

      id = R.id.lv_dev_fun_en;
      LinearLayout lvDevFunEn = rootView.findViewById(id);
      if (lvDevFunEn == null) {
        break missingId;
      }

      id = R.id.lv_dev_fun_zh;
      LinearLayout lvDevFunZh = rootView.findViewById(id);
      if (lvDevFunZh == null) {
        break missingId;
      }

      id = R.id.lv_dev_host;
      LinearLayout lvDevHost = rootView.findViewById(id);
      if (lvDevHost == null) {
        break missingId;
      }

      id = R.id.lv_dev_intercom;
      LinearLayout lvDevIntercom = rootView.findViewById(id);
      if (lvDevIntercom == null) {
        break missingId;
      }

      id = R.id.lv_dev_wifi;
      LinearLayout lvDevWifi = rootView.findViewById(id);
      if (lvDevWifi == null) {
        break missingId;
      }

      id = R.id.ly_album;
      LinearLayout lyAlbum = rootView.findViewById(id);
      if (lyAlbum == null) {
        break missingId;
      }

      id = R.id.ly_album_en;
      LinearLayout lyAlbumEn = rootView.findViewById(id);
      if (lyAlbumEn == null) {
        break missingId;
      }

      id = R.id.ly_guide;
      LinearLayout lyGuide = rootView.findViewById(id);
      if (lyGuide == null) {
        break missingId;
      }

      id = R.id.ly_navigate;
      LinearLayout lyNavigate = rootView.findViewById(id);
      if (lyNavigate == null) {
        break missingId;
      }

      id = R.id.ly_ridedata;
      RelativeLayout lyRidedata = rootView.findViewById(id);
      if (lyRidedata == null) {
        break missingId;
      }

      id = R.id.ly_setting_main;
      LinearLayout lySettingMain = rootView.findViewById(id);
      if (lySettingMain == null) {
        break missingId;
      }

      id = R.id.ly_setting_main_en;
      LinearLayout lySettingMainEn = rootView.findViewById(id);
      if (lySettingMainEn == null) {
        break missingId;
      }

      id = R.id.ly_team;
      LinearLayout lyTeam = rootView.findViewById(id);
      if (lyTeam == null) {
        break missingId;
      }

      id = R.id.ly_team_en;
      LinearLayout lyTeamEn = rootView.findViewById(id);
      if (lyTeamEn == null) {
        break missingId;
      }

      id = R.id.toolbars;
      Toolbar toolbars = rootView.findViewById(id);
      if (toolbars == null) {
        break missingId;
      }

      id = R.id.track_distance;
      TextView trackDistance = rootView.findViewById(id);
      if (trackDistance == null) {
        break missingId;
      }

      id = R.id.track_right_arrow;
      ImageView trackRightArrow = rootView.findViewById(id);
      if (trackRightArrow == null) {
        break missingId;
      }

      id = R.id.track_time;
      TextView trackTime = rootView.findViewById(id);
      if (trackTime == null) {
        break missingId;
      }

      id = R.id.tv_main_connect;
      LinearLayout tvMainConnect = rootView.findViewById(id);
      if (tvMainConnect == null) {
        break missingId;
      }

      // The root is cast again and passed twice, filling both rootView and drawerLayout with the
      // same object.
      return new ActivityMain2Binding((DrawerLayout) rootView, drawerLayout, ivMainIcon,
          ivPushConnect, ivStateCt, ivStateHost, ivStateTb, ivStateWifi, lvDevCt, lvDevFunEn,
          lvDevFunZh, lvDevHost, lvDevIntercom, lvDevWifi, lyAlbum, lyAlbumEn, lyGuide, lyNavigate,
          lyRidedata, lySettingMain, lySettingMainEn, lyTeam, lyTeamEn, toolbars, trackDistance,
          trackRightArrow, trackTime, tvMainConnect);
    }
    // Reached only by a break; getResourceName turns the stored int into the id's full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
