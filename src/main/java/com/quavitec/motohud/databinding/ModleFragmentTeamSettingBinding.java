/*
 * Binds the modle_fragment_team_setting layout to typed fields: either inflate overload builds the
 * view tree and passes its root to bind, which looks up seven child views by id and hands them
 * with the RelativeLayout root to the private constructor. If a lookup fails, bind throws a
 * NullPointerException naming that id, so no instance exists with a missing view. Callers read the
 * public final fields and reach the tree through getRoot.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleFragmentTeamSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTeamSettingBack;

  @NonNull
  public final GridView gvTeamSetting;

  @NonNull
  public final ImageView ivTeamName;

  @NonNull
  public final Toolbar tbTeamSetting;

  @NonNull
  public final TextView tvSettingPersonNum;

  @NonNull
  public final TextView tvTeamDisband;

  @NonNull
  public final TextView tvTeamHomeName;

  private ModleFragmentTeamSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnTeamSettingBack, @NonNull GridView gvTeamSetting,
      @NonNull ImageView ivTeamName, @NonNull Toolbar tbTeamSetting,
      @NonNull TextView tvSettingPersonNum, @NonNull TextView tvTeamDisband,
      @NonNull TextView tvTeamHomeName) {
    this.rootView = rootView;
    this.btnTeamSettingBack = btnTeamSettingBack;
    this.gvTeamSetting = gvTeamSetting;
    this.ivTeamName = ivTeamName;
    this.tbTeamSetting = tbTeamSetting;
    this.tvSettingPersonNum = tvSettingPersonNum;
    this.tvTeamDisband = tvTeamDisband;
    this.tvTeamHomeName = tvTeamHomeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleFragmentTeamSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleFragmentTeamSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater even though attaching is refused there, so the root gets
    // layout params matching the parent's type; addView then attaches it by hand, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.modle_fragment_team_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleFragmentTeamSettingBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing id is reported.
    int id;
    // A break skips the return and reaches the throw with id still set to the failed lookup; for
    // example, if btn_team_setting_back is found but gv_team_setting is not, the message names
    // gv_team_setting and the later five ids are never tried.
    missingId: {
      id = R.id.btn_team_setting_back;
      ImageView btnTeamSettingBack = (ImageView) rootView.findViewById(id);
      if (btnTeamSettingBack == null) {
        break missingId;
      }

      id = R.id.gv_team_setting;
      GridView gvTeamSetting = (GridView) rootView.findViewById(id);
      if (gvTeamSetting == null) {
        break missingId;
      }

      id = R.id.iv_team_name;
      ImageView ivTeamName = (ImageView) rootView.findViewById(id);
      if (ivTeamName == null) {
        break missingId;
      }

      id = R.id.tb_team_setting;
      Toolbar tbTeamSetting = (Toolbar) rootView.findViewById(id);
      if (tbTeamSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_person_num;
      TextView tvSettingPersonNum = (TextView) rootView.findViewById(id);
      if (tvSettingPersonNum == null) {
        break missingId;
      }

      id = R.id.tv_team_disband;
      TextView tvTeamDisband = (TextView) rootView.findViewById(id);
      if (tvTeamDisband == null) {
        break missingId;
      }

      id = R.id.tv_team_home_name;
      TextView tvTeamHomeName = (TextView) rootView.findViewById(id);
      if (tvTeamHomeName == null) {
        break missingId;
      }

      return new ModleFragmentTeamSettingBinding((RelativeLayout) rootView, btnTeamSettingBack,
          gvTeamSetting, ivTeamName, tbTeamSetting, tvSettingPersonNum, tvTeamDisband,
          tvTeamHomeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
