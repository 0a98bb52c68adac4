/*
 * Binds the modle_item_team layout to three ImageViews and two TextViews below a RelativeLayout
 * root. inflate creates the tree from the layout and gives the root to bind. bind finds the five
 * views by ID in a fixed order and throws on the first missing one, naming it. The private
 * constructor can be reached only from bind, so every instance holds all five views, and the final
 * fields keep them fixed for the instance's lifetime.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ModleItemTeamBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTeamDelete;

  @NonNull
  public final ImageView ivTeamIcon;

  @NonNull
  public final ImageView ivTeamMute;

  @NonNull
  public final TextView tvLeaderTag;

  @NonNull
  public final TextView tvTeamMemberName;

  private ModleItemTeamBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnTeamDelete, @NonNull ImageView ivTeamIcon,
      @NonNull ImageView ivTeamMute, @NonNull TextView tvLeaderTag,
      @NonNull TextView tvTeamMemberName) {
    this.rootView = rootView;
    this.btnTeamDelete = btnTeamDelete;
    this.ivTeamIcon = ivTeamIcon;
    this.ivTeamMute = ivTeamMute;
    this.tvLeaderTag = tvLeaderTag;
    this.tvTeamMemberName = tvTeamMemberName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModleItemTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-based layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModleItemTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here; attaching happens below.
    View root = inflater.inflate(R.layout.modle_item_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModleItemTeamBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out and report its ID.
    int id;
    missingId: {
      // Check order is btn_team_delete, iv_team_icon, iv_team_mute, tv_leader_tag,
      // tv_team_member_name. For example, if both iv_team_mute and tv_leader_tag are missing, only
      // iv_team_mute is reported.
      id = R.id.btn_team_delete;
      // btn_team_delete is typed as ImageView, so the view in the layout must be an ImageView or a
      // subclass, or the assignment throws ClassCastException.
      ImageView btnTeamDelete = rootView.findViewById(id);
      if (btnTeamDelete == null) {
        break missingId;
      }

      id = R.id.iv_team_icon;
      ImageView ivTeamIcon = rootView.findViewById(id);
      if (ivTeamIcon == null) {
        break missingId;
      }

      id = R.id.iv_team_mute;
      ImageView ivTeamMute = rootView.findViewById(id);
      if (ivTeamMute == null) {
        break missingId;
      }

      id = R.id.tv_leader_tag;
      TextView tvLeaderTag = rootView.findViewById(id);
      if (tvLeaderTag == null) {
        break missingId;
      }

      id = R.id.tv_team_member_name;
      TextView tvTeamMemberName = rootView.findViewById(id);
      if (tvTeamMemberName == null) {
        break missingId;
      }

      // Three ImageViews and two TextViews are passed by position, so they must follow the
      // constructor order. Swapping two of the same type would compile and bind the wrong views.
      return new ModleItemTeamBinding((RelativeLayout) rootView, btnTeamDelete, ivTeamIcon,
          ivTeamMute, tvLeaderTag, tvTeamMemberName);
    }
    // id holds whichever lookup failed, and getResourceName makes it readable for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
