/*
 * Binds the activity_join_team layout, a LinearLayout root with a toolbar, a ScrollView, an
 * EditText, two buttons, two image views and three text views. inflate builds the tree and bind
 * searches for ten children by id in a fixed order. It either hands them all to the private
 * constructor or throws a NullPointerException naming the first id it could not find. Holders of
 * an instance can therefore use every field without null checks.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityJoinTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCreatTeam;

  @NonNull
  public final ImageView btnJoinTeamBack;

  @NonNull
  public final Button btnTeamJoin;

  @NonNull
  public final ImageView btnTitleHelp;

  @NonNull
  public final EditText etTeamId;

  /**
   * This ScrollView is never the root: the root is cast to LinearLayout, so this view is a
   * descendant, and getRoot returns the LinearLayout instead.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final Toolbar tbJoinTeam;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvTeamTitle;

  /**
   * Private, and called from bind only after every one of the ten lookups returned a view.
   */
  private ActivityJoinTeamBinding(@NonNull LinearLayout rootView, @NonNull Button btnCreatTeam,
      @NonNull ImageView btnJoinTeamBack, @NonNull Button btnTeamJoin,
      @NonNull ImageView btnTitleHelp, @NonNull EditText etTeamId, @NonNull ScrollView rootScroll,
      @NonNull Toolbar tbJoinTeam, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView tvTeamTitle) {
    this.rootView = rootView;
    this.btnCreatTeam = btnCreatTeam;
    this.btnJoinTeamBack = btnJoinTeamBack;
    this.btnTeamJoin = btnTeamJoin;
    this.btnTitleHelp = btnTitleHelp;
    this.etTeamId = etTeamId;
    this.rootScroll = rootScroll;
    this.tbJoinTeam = tbJoinTeam;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvTeamTitle = tvTeamTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the explicit addView below does. That way bind always gets the
    // inflated root, but attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_join_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinTeamBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id on the first missing view. For
    // example, if et_team_id were absent, id would be R.id.et_team_id, and root_scroll and the
    // later ids would never be searched.
    missingId: {
      id = R.id.btn_creat_team;
      Button btnCreatTeam = rootView.findViewById(id);
      if (btnCreatTeam == null) {
        break missingId;
      }

      id = R.id.btn_join_team_back;
      ImageView btnJoinTeamBack = rootView.findViewById(id);
      if (btnJoinTeamBack == null) {
        break missingId;
      }

      id = R.id.btn_team_join;
      Button btnTeamJoin = rootView.findViewById(id);
      if (btnTeamJoin == null) {
        break missingId;
      }

      id = R.id.btn_title_help;
      ImageView btnTitleHelp = rootView.findViewById(id);
      if (btnTitleHelp == null) {
        break missingId;
      }

      id = R.id.et_team_id;
      // The result is cast to EditText on assignment; a non-EditText view with this id throws
      // ClassCastException rather than reaching the missing-id message.
      EditText etTeamId = rootView.findViewById(id);
      if (etTeamId == null) {
        break missingId;
      }

      id = R.id.root_scroll;
      ScrollView rootScroll = rootView.findViewById(id);
      if (rootScroll == null) {
        break missingId;
      }

      id = R.id.tb_join_team;
      Toolbar tbJoinTeam = rootView.findViewById(id);
      if (tbJoinTeam == null) {
        break missingId;
      }

      // ActivityAlbumStartBinding uses the same textView2 id, but each binding only searches under
      // its own root.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_team_title;
      TextView tvTeamTitle = rootView.findViewById(id);
      if (tvTeamTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast after all lookups
      // succeeded.
      return new ActivityJoinTeamBinding((LinearLayout) rootView, btnCreatTeam, btnJoinTeamBack,
          btnTeamJoin, btnTitleHelp, etTeamId, rootScroll, tbJoinTeam, textView2, textView3,
          tvTeamTitle);
    }
    // id here is always the lookup that returned null, turned into a resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
