/*
 * Binds the activity_team layout: a RelativeLayout root plus fourteen views found by id, including
 * a GridView, a SwipeRefreshLayout, a Toolbar, two LinearLayout containers and several TextView
 * and ImageView controls. Callers get an instance from inflate, which creates the tree and passes
 * it to bind, or they call bind on a tree they already have. bind resolves every id in a fixed
 * order and either returns a complete binding or throws, naming the first absent view.
 */
package com.quavitec.motohud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.quavitec.motohud.R;

public final class ActivityTeamBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnTeamBack;

  @NonNull
  public final GridView gvTeam;

  @NonNull
  public final ImageView ivTalkMute;

  @NonNull
  public final LinearLayout tbStartView;

  @NonNull
  public final LinearLayout tbTalkingView;

  @NonNull
  public final Toolbar tbTeam;

  /**
   * Non-null once constructed, because bind never builds a binding until every lookup, including
   * team_swipereresh, has succeeded.
   */
  @NonNull
  public final SwipeRefreshLayout teamSwipereresh;

  @NonNull
  public final TextView teamTitlePage;

  @NonNull
  public final TextView tvHostTalk;

  @NonNull
  public final TextView tvPersonNum;

  @NonNull
  public final TextView tvPhoneTalk;

  @NonNull
  public final TextView tvStartTalk;

  @NonNull
  public final TextView tvTeamPasswprd;

  @NonNull
  public final TextView tvTeamSetting;

  private ActivityTeamBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnTeamBack,
      @NonNull GridView gvTeam, @NonNull ImageView ivTalkMute, @NonNull LinearLayout tbStartView,
      @NonNull LinearLayout tbTalkingView, @NonNull Toolbar tbTeam,
      @NonNull SwipeRefreshLayout teamSwipereresh, @NonNull TextView teamTitlePage,
      @NonNull TextView tvHostTalk, @NonNull TextView tvPersonNum, @NonNull TextView tvPhoneTalk,
      @NonNull TextView tvStartTalk, @NonNull TextView tvTeamPasswprd,
      @NonNull TextView tvTeamSetting) {
    this.rootView = rootView;
    this.btnTeamBack = btnTeamBack;
    this.gvTeam = gvTeam;
    this.ivTalkMute = ivTalkMute;
    this.tbStartView = tbStartView;
    this.tbTalkingView = tbTalkingView;
    this.tbTeam = tbTeam;
    this.teamSwipereresh = teamSwipereresh;
    this.teamTitlePage = teamTitlePage;
    this.tvHostTalk = tvHostTalk;
    this.tvPersonNum = tvPersonNum;
    this.tvPhoneTalk = tvPhoneTalk;
    this.tvStartTalk = tvStartTalk;
    this.tvTeamPasswprd = tvTeamPasswprd;
    this.tvTeamSetting = tvTeamSetting;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root is returned detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here and handled below, so parent only shapes the layout
    // parameters. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any null lookup jumps past the return with id still set to that lookup's id,
    // so the thrown message names exactly one view, the first missing one in this order.
    missingId: {
      id = R.id.btn_team_back;
      ImageView btnTeamBack = rootView.findViewById(id);
      if (btnTeamBack == null) {
        break missingId;
      }

      id = R.id.gv_team;
      GridView gvTeam = rootView.findViewById(id);
      if (gvTeam == null) {
        break missingId;
      }

      id = R.id.iv_talk_mute;
      ImageView ivTalkMute = rootView.findViewById(id);
      if (ivTalkMute == null) {
        break missingId;
      }

      id = R.id.tb_start_view;
      LinearLayout tbStartView = rootView.findViewById(id);
      if (tbStartView == null) {
        break missingId;
      }

      id = R.id.tb_talking_view;
      LinearLayout tbTalkingView = rootView.findViewById(id);
      if (tbTalkingView == null) {
        break missingId;
      }

      id = R.id.tb_team;
      Toolbar tbTeam = rootView.findViewById(id);
      if (tbTeam == null) {
        break missingId;
      }

      // A SwipeRefreshLayout is found with the same generic findViewById search as the plain
      // views; the type of the variable being assigned decides the cast.
      id = R.id.team_swipereresh;
      SwipeRefreshLayout teamSwipereresh = rootView.findViewById(id);
      if (teamSwipereresh == null) {
        break missingId;
      }

      id = R.id.team_title_page;
      TextView teamTitlePage = rootView.findViewById(id);
      if (teamTitlePage == null) {
        break missingId;
      }

      id = R.id.tv_host_talk;
      TextView tvHostTalk = rootView.findViewById(id);
      if (tvHostTalk == null) {
        break missingId;
      }

      id = R.id.tv_person_num;
      TextView tvPersonNum = rootView.findViewById(id);
      if (tvPersonNum == null) {
        break missingId;
      }

      id = R.id.tv_phone_talk;
      TextView tvPhoneTalk = rootView.findViewById(id);
      if (tvPhoneTalk == null) {
        break missingId;
      }

      id = R.id.tv_start_talk;
      TextView tvStartTalk = rootView.findViewById(id);
      if (tvStartTalk == null) {
        break missingId;
      }

      id = R.id.tv_team_passwprd;
      TextView tvTeamPasswprd = rootView.findViewById(id);
      if (tvTeamPasswprd == null) {
        break missingId;
      }

      id = R.id.tv_team_setting;
      TextView tvTeamSetting = rootView.findViewById(id);
      if (tvTeamSetting == null) {
        break missingId;
      }

      // The cast assumes the tree's root is a RelativeLayout; any other root type throws
      // ClassCastException even when all fourteen children were found.
      return new ActivityTeamBinding((RelativeLayout) rootView, btnTeamBack, gvTeam, ivTalkMute,
          tbStartView, tbTalkingView, tbTeam, teamSwipereresh, teamTitlePage, tvHostTalk,
          tvPersonNum, tvPhoneTalk, tvStartTalk, tvTeamPasswprd, tvTeamSetting);
    }
    // Converts the failed id into its resource name; for example, a tree with no gv_team yields a
    // message ending in that entry's qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
