/*
 * Runs the screen for a voice talkback team: a member grid, the team name, member count and join
 * code, and controls to start or stop talk and mute the mic. On startup it shows the team cached
 * by TalkbackUtils, then asks TalkbackController for fresh data; the reply arrives as message 2 on
 * mHandler, which updates the views, re-caches the team and sends it to the Bluetooth device. Talk
 * state is read from the TalkbackManager singleton and from EventBus events handled on the main
 * thread, which switch the panels, the mute icon and a one-second elapsed-time tick. Starting talk
 * passes through overlay permission, record-audio permission and a running TalkbackService, in
 * that order. When the service must be started first, isRequesStart defers the real start until
 * the service reports back.
 */
package com.quavitec.motohud.view;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.adapter.TeamAdapter;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.bean.TeamUser;
import com.quavitec.motohud.bluetooth.XBluetoothManager;
import com.quavitec.motohud.bluetooth.XDisconnectException;
import com.quavitec.motohud.bluetooth.XUninitException;
import com.quavitec.motohud.dialog.VAlertDialog;
import com.quavitec.motohud.event.FloatViewEvent;
import com.quavitec.motohud.event.TalkbackServiceStateEvent;
import com.quavitec.motohud.event.TalkbackStatechangeEvent;
import com.quavitec.motohud.event.TeamChangeEvent;
import com.quavitec.motohud.event.TeamUserEvent;
import com.quavitec.motohud.event.TeamUserMuteEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.TalkbackController;
import com.quavitec.motohud.permission.PermissionUtil;
import com.quavitec.motohud.service.TalkbackService;
import com.quavitec.motohud.talkback.TalkError;
import com.quavitec.motohud.talkback.TalkState;
import com.quavitec.motohud.talkback.TalkbackManager;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.utils.TeamCode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 组队对话页面
 */

public class TeamActivity extends BaseActivity implements View.OnClickListener, TeamAdapter.onCallBack {

    private static final int PERMISSION_REQ_ID_RECORD_AUDIO = 22;

    /**
     * Message code for the once-per-second refresh of the elapsed talk time; it is removed when
     * talk stops or reconnects and when the activity is destroyed.
     */
    private final static int WHAT_UPDATE_TIME = 9;

    private static String TAG = TeamActivity.class.getSimpleName();

    @BindView(R.id.tb_team)
    Toolbar toolbar;

    @BindView(R.id.btn_team_back)
    ImageView mButtonBack;

    @BindView(R.id.tv_start_talk)
    TextView mTextViewTalkStart;

    @BindView(R.id.iv_talk_mute)
    ImageView mButtonMute;

    @BindView(R.id.tv_team_setting)
    TextView mTextView;

    @BindView(R.id.gv_team)
    GridView mGridView;

    @BindView(R.id.tb_talking_view)
    LinearLayout mTalkView;

    @BindView(R.id.team_title_page)
    TextView mPageTitle;

    @BindView(R.id.tb_start_view)
    LinearLayout mStartView;

    @BindView(R.id.tv_team_passwprd)
    TextView mTextViewPassword;

    @BindView(R.id.tv_person_num)
    TextView mTextViewNum;

    @BindView(R.id.tv_host_talk)
    TextView mTextViewTalkHost;

    @BindView(R.id.tv_phone_talk)
    TextView mTextViewTalkPhone;

    @BindView(R.id.team_swipereresh)
    SwipeRefreshLayout swipeRefreshLayout;

    private TeamAdapter teamAdapter;

    private List<TeamUser> mList;

    /**
     * Request code for TeamSettingActivity; onActivityResult matches it to decide whether to close
     * this page or refetch the team.
     */
    private static int Rcode = 1000;

    /**
     * Join code of the current team, first set from cached data in initData and replaced by each
     * successful fetch; shareTeamCode reads it.
     */
    private String joinCode;

    public static final String TEAMH_START = "MotoEye//:";
    /**
     * The two %s placeholders are filled in order with the user's name and the join code, and the
     * text always begins with TEAMH_START.
     */
    public static final String TEAMH_TAG = TEAMH_START + "%s邀请你加入队伍实时对讲【邀请码：%s】";

    /**
     * Copies the invitation text to the clipboard and then opens a share chooser with the same
     * text; if no team has loaded yet, joinCode is null and String.format writes "null" in its
     * place.
     */
    private void shareTeamCode() {
        String content = String.format(TEAMH_TAG, InfoDataHelper.getInstance(TeamActivity.this).getInfoName(), joinCode);
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
        ToastUtil.showShort(TeamActivity.this, R.string.copy_right_clipboard);
        sendFromShare(content);
    }

    /**
     * Wraps a plain-text ACTION_SEND intent in a chooser, so the user picks the target app on
     * every share.
     */
    private void sendFromShare(String content) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, content);
        intent = Intent.createChooser(intent, getString(R.string.team_join_code_share));
        startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Registration here pairs with the unregister in onDestroy; every subscriber below runs on
        // the main thread.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(toolbar).init();
        // The team cached from an earlier fetch lets the page show its name, members and code at
        // once, before the network reply arrives.
        TeamInfo teamInfo = TalkbackUtils.getTalkbackTeamData(this);
        String homeID = InfoDataHelper.getInstance(this).getAppID();
        boolean isLeader = false;
        // The user counts as leader only when the cached team's creator id equals this app's id;
        // with no cached team it stays false.
        if (teamInfo != null && teamInfo.creatUId.equals(homeID)) {
            isLeader = true;
        }

        if (teamInfo != null) {
            mPageTitle.setText(teamInfo.name);
            mList = teamInfo.members;
            joinCode = teamInfo.code;
            // For a team with 4 members, the team_member format string receives 4.
            mTextViewNum.setText(String.format(getString(R.string.team_member), mList.size()));
            mTextViewPassword.setText(String.format(getString(R.string.team_join_code), joinCode));
        } else {
            // An empty list keeps the adapter working when no team is cached yet.
            mList = new ArrayList<>();
        }

        teamAdapter = new TeamAdapter(mList, TeamActivity.this, 0, this);
        if (teamInfo != null)
            teamAdapter.setLeaderId(teamInfo.creatUId);
        mGridView.setAdapter(teamAdapter);

        // The spinner is shown before the first fetch and stopped either in getTeamMemberInfo when
        // no request is made, or in handler case 2.
        swipeRefreshLayout.setRefreshing(true);
        getTeamMemberInfo();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTeamMemberInfo();
            }
        });
    }


    @Override
    protected void onResume() {
        // Rebuilds the talk controls from TalkbackManager's current state each time the page comes
        // to the front.
        super.onResume();

        if (TalkbackManager.isInit()) {
            TalkbackManager manager = TalkbackManager.getInstance();
            if (manager.isTalking()) {
                // This page shows the talk state itself, so the floating view is hidden; onPause
                // posts true to bring it back.
                EventBus.getDefault().post(new FloatViewEvent(false));
                mTalkView.setVisibility(View.VISIBLE);
                mStartView.setVisibility(View.GONE);
                // While reconnecting, the button shows the reconnect label with no timer and no
                // mute button; otherwise the elapsed-time tick starts.
                if (manager.isReconnecting()) {
                    mTextViewTalkStart.setText(R.string.talkback_reconnect_btn);
                    mTextViewTalkStart.setBackgroundResource(R.drawable.btn_orange_bg);
                    mButtonMute.setVisibility(View.GONE);
                } else {
                    mTextViewTalkStart.setBackgroundResource(R.drawable.btn_orange_bg);
                    updataTalkbackTime();
                    mButtonMute.setVisibility(View.VISIBLE);
                }
                // A true mic state means muted, which selects the closed-mic icon.
                boolean isMuteMic = manager.getMicState();
                mButtonMute.setImageResource(isMuteMic ? R.mipmap.ic_tb_mic_close : R.mipmap.ic_tb_mic_open);
                teamAdapter.setTeamMuteMap(TalkbackManager.getInstance().getTeamMuteMap());
                List<String> speakers = TalkbackManager.getInstance().getTalkingUsers();
                teamAdapter.setTalkUsers(speakers);
            } else {
                mButtonMute.setVisibility(View.INVISIBLE);
                mTextViewTalkStart.setBackgroundResource(R.drawable.btn_gray_bg01);
                mTalkView.setVisibility(View.GONE);
                mStartView.setVisibility(View.VISIBLE);
                mTextViewTalkStart.setText(R.string.team_talk_start);
            }
        } else {
            // With no manager initialised, only the panels and the label are reset; the button
            // background and mute button stay as they were.
            mTalkView.setVisibility(View.GONE);
            mStartView.setVisibility(View.VISIBLE);
            mTextViewTalkStart.setText(R.string.team_talk_start);
        }

    }


    @Override
    protected void setListener() {
        // Requires initData to have run first, since teamAdapter is dereferenced below.
        super.setListener();
        mButtonBack.setOnClickListener(this);
        mTextView.setOnClickListener(this);
        mTextViewPassword.setOnClickListener(this);
        mTextViewTalkHost.setOnClickListener(this);
        mTextViewTalkPhone.setOnClickListener(this);
        mTextViewTalkStart.setOnClickListener(this);
        mButtonMute.setOnClickListener(this);

        // The grid's add cell shares the invitation the same way tapping the join code does.
        teamAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareTeamCode();
            }
        });
    }


    /**
     * Time of the last accepted tap on the start/stop button, used for a one-second debounce.
     */
    private long clickTime = 0;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_team_back:
                finish();
                break;
            case R.id.iv_talk_mute:
                if (TalkbackManager.isInit() && TalkbackManager.getInstance().isTalking()) {
                    // toggleMicMute returns the new state, true meaning muted, and the icon
                    // follows it.
                    boolean isMute = TalkbackManager.getInstance().toggleMicMute();
                    mButtonMute.setImageResource(isMute ? R.mipmap.ic_tb_mic_close : R.mipmap.ic_tb_mic_open);
                }
                break;
            case R.id.tv_team_setting:
                Intent intent = new Intent(this, TeamSettingActivity.class);
                // The result comes back to onActivityResult under Rcode.
                startActivityForResult(intent, Rcode);
                return;
            case R.id.tv_team_passwprd:
                shareTeamCode();
                return;
            case R.id.tv_host_talk:
                VAlertDialog.Builder builder;
                // The dialog only shows a hint; its confirm listener has an empty body.
                builder = new VAlertDialog.Builder(this).setTitle(R.string.team_talk_hint).setMessage(R.string.team_talk_content)
                        .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                            }
                        });
                builder.creat().show();
                return;
            case R.id.tv_phone_talk:
                // Swaps the start panel for the talk panel without starting talk; talk itself
                // starts only through tv_start_talk.
                mStartView.setVisibility(View.GONE);
                mTalkView.setVisibility(View.VISIBLE);
                return;
            case R.id.tv_start_talk:
                long cur = System.currentTimeMillis();
                // Example: taps at 10,000 ms and 10,600 ms differ by 600, so the second is ignored
                // and clickTime stays at 10,000; a tap at 11,000 is accepted.
                if (cur - clickTime < 1000)
                    return;
                clickTime = cur;
                // With no initialised manager there is nothing to stop, so the tap always goes to
                // startTalking, which may start the service.
                if (TalkbackManager.isInit()) {
                    if (TalkbackManager.getInstance().isTalking()) {
                        TalkbackManager.getInstance().stopTalking();
                    } else {
                        startTalking();
                    }
                } else {
                    startTalking();
                }

                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        XLog.i(TAG, "onActivityResult ：requestCode= " + requestCode + " , resultCode = " + resultCode + " , data = " + (intent != null ? "Not Null" : "Is Null"));
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == Rcode) {
            XLog.i("Talkback", "onActivityResult ：from TeamSettingActivity  = " + resultCode);
            if (intent != null) {
                // An extra value of 1 closes this page; any other value, including the default 0
                // when the extra is missing, refetches the team.
                int isClose = intent.getIntExtra("isClose", 0);
                XLog.i("Talkback", " intent data , isClose = " + isClose);
                if (isClose == 1) {
                    finish();
                } else {
                    getTeamMemberInfo();
                }
            } else {
                // With no intent, the team is neither refetched nor the page closed.
                XLog.e("Talkback", " intent data is null ");
            }
        } else if (requestCode == 1010) {
            // back from the overlay permission settings
            if (!Settings.canDrawOverlays(this)) {
                // The user came back from overlay settings without granting it; talk is not
                // retried, so the user must tap start again.
                ToastUtil.showLong(this, R.string.funcation_not_open_hint);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // record audio permission requested in startTalking()
        if (requestCode == 1011) {
            // Every result must be granted. An empty grantResults array leaves granted true, but
            // startTalking checks the permission again itself before doing anything.
            boolean granted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                startTalking();
            }
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_team;
    }

    /**
     * The reply arrives as message 2 on mHandler; a null return means no request was sent, so the
     * spinner is stopped here instead.
     */
    private void getTeamMemberInfo() {
        if (TalkbackController.getTeamInfo(this, mHandler.obtainMessage(2)) == null) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Sends the team to the Bluetooth device, with side 1 for the leader and 0 otherwise. The
     * uninitialised and disconnected exceptions only print a stack trace, so the screen carries on
     * without the device update.
     */
    private void sendTeamInfo(String name, String teamId, String teamCode, int side) {
        try {
            XBluetoothManager.sendTeamInfo(name, teamId, teamCode, side, mHandler.obtainMessage(0));
        } catch (XUninitException e) {
            e.printStackTrace();
        } catch (XDisconnectException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // While talking, the floating view takes over from this page; when the manager exists but
        // is idle, the service is stopped. With no manager, nothing happens.
        super.onPause();
        if (TalkbackManager.isInit()) {
            TalkbackManager manager = TalkbackManager.getInstance();
            if (manager.isTalking()) {
                EventBus.getDefault().post(new FloatViewEvent(true));
            } else {
                stopService(new Intent(this, TalkbackService.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so updataTalkbackTime is not called after destroy, and ends the
        // registration from initData.
        mHandler.removeMessages(WHAT_UPDATE_TIME);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamChangeEvent(TeamChangeEvent event) {
        // Join, exit, rename and delete events all refetch the team; a disband event closes the
        // page, and other types are ignored.
        String life = event.type;
        if (life.equals(TeamCode.TEAM_JOIN) || life.equals(TeamCode.TEAM_EXIT) || life.equals(TeamCode.TEAM_NAME_CHANGE)) {
            getTeamMemberInfo();
        } else if (life.equals(TeamCode.TEAM_DELETE)) {
            getTeamMemberInfo();
        } else if (life.equals(TeamCode.TEAM_DISBAND)) {

            deletTeamInfo();

            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkbackServiceEvent(TalkbackServiceStateEvent event) {
        // Acts only when this page asked for the service start, so service starts from elsewhere
        // do not begin talk. The flag is cleared first so a repeated event starts talk only once.
        // On success the progress dialog stays up until the STARTED state event.
        if (event.isStarted && isRequesStart) {
            isRequesStart = false;
            TalkError error = TalkbackManager.getInstance().startTalking();

            if (error != TalkError.ERROR_OK) {
                hideProgressDailog();
                ToastUtil.showLong(TeamActivity.this, getString(R.string.team_talk_open_fail) + error);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkbackStatechangeEvent(TalkbackStatechangeEvent event) {
        // The order of the branches matters: STARTED to RECONNECTING would also match the
        // leaving-STARTED branch, and RECONNECTING to STARTED would match the entering-STARTED
        // branch, so both are checked first.
        if (event.pervState == TalkState.STATE_STARTED && event.newState == TalkState.STATE_RECONNECTING) {
            mTextViewTalkStart.setText(R.string.talkback_reconnect_btn);
            mTextViewTalkStart.setBackgroundResource(R.drawable.btn_orange_bg);
            mHandler.removeMessages(WHAT_UPDATE_TIME);
            mButtonMute.setVisibility(View.GONE);
        } else if (event.pervState == TalkState.STATE_RECONNECTING && event.newState == TalkState.STATE_STARTED) {
            mTextViewTalkStart.setBackgroundResource(R.drawable.btn_orange_bg);
            updataTalkbackTime();
            mButtonMute.setVisibility(View.VISIBLE);
        } else if (event.pervState != TalkState.STATE_STARTED && event.newState == TalkState.STATE_STARTED) {
            // First entry into STARTED from any other state closes the progress dialog from
            // startTalking, hides the floating view, starts the timer and syncs the mic icon and
            // speaker highlights.
            hideProgressDailog();
            EventBus.getDefault().post(new FloatViewEvent(false));
            mTextViewTalkStart.setBackgroundResource(R.drawable.btn_orange_bg);
            updataTalkbackTime();
            mButtonMute.setVisibility(View.VISIBLE);
            boolean micState = TalkbackManager.getInstance().getMicState();
            XLog.i("Talkback", "对讲开启，mic状态 ： " + micState);
            mButtonMute.setImageResource(micState ? R.mipmap.ic_tb_mic_close : R.mipmap.ic_tb_mic_open);

            List<String> speakers = TalkbackManager.getInstance().getTalkingUsers();
            teamAdapter.setTeamMuteMap(TalkbackManager.getInstance().getTeamMuteMap());
            teamAdapter.setTalkUsers(speakers);

        } else if (event.pervState == TalkState.STATE_STARTED && event.newState != TalkState.STATE_STARTED) {
            // Leaving STARTED for any state other than RECONNECTING stops the timer and clears the
            // adapter's mute and speaker data with null.
            hideProgressDailog();
            mHandler.removeMessages(WHAT_UPDATE_TIME);
            mTextViewTalkStart.setText(R.string.team_talk_start);
            mTextViewTalkStart.setBackgroundResource(R.drawable.btn_gray_bg01);
            mButtonMute.setVisibility(View.INVISIBLE);

            teamAdapter.setTeamMuteMap(null);
            teamAdapter.setTalkUsers(null);
        } else if (event.newState == TalkState.STATE_STOPED) {
            // Reached only when the previous state was not STARTED, for example a start attempt
            // that ended stopped, so only the button and the progress dialog are reset.
            hideProgressDailog();
            mTextViewTalkStart.setText(R.string.team_talk_start);
            mTextViewTalkStart.setBackgroundResource(R.drawable.btn_gray_bg01);
            mButtonMute.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamUserEvent(TeamUserEvent event) {
        // Any user event refreshes both the mute map and the list of speaking users from the
        // manager.
        List<String> speakers = TalkbackManager.getInstance().getTalkingUsers();
        teamAdapter.setTeamMuteMap(TalkbackManager.getInstance().getTeamMuteMap());
        teamAdapter.setTalkUsers(speakers);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamUserMuteEvent(TeamUserMuteEvent event) {
        // Only the mute map is refreshed, then the grid is redrawn.
        teamAdapter.setTeamMuteMap(TalkbackManager.getInstance().getTeamMuteMap());
        teamAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPoistion(int position) {

    }

    private void updataTalkbackTime() {
        // Elapsed seconds use integer division: a talk started 125,400 ms ago gives 125, which is
        // passed to StringUtils.getAudioDurationM. Without an initialised manager it shows 0.
        long time = TalkbackManager.isInit() ? (System.currentTimeMillis() - TalkbackManager.getInstance().getStartTalkTime()) / 1000 : 0;
        mTextViewTalkStart.setText(String.format(getString(R.string.team_talk_stop), StringUtils.getAudioDurationM(time)));
        // keep a single pending tick
        mHandler.removeMessages(WHAT_UPDATE_TIME);
        mHandler.sendEmptyMessageDelayed(WHAT_UPDATE_TIME, 1000);
    }

    private void deletTeamInfo() {
        String teamId = InfoDataHelper.getInstance(this).getTeamID();
        Set<String> teams = new HashSet<>();
        teams.add(teamId);
    }

    /**
     * Bound to the main looper, so every case updates views directly. It handles case 1 (quit
     * result), case 2 (team fetch reply) and the time tick.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Case 1 acts only when arg1 is 0: it shows the quit-success toast and closes
                    // the page.
                    if (msg.arg1 == 0) {
                        ToastUtil.showShort(TeamActivity.this, R.string.team_quit_success);
                        deletTeamInfo();
                        finish();
                    }
                    break;
                case 2:
                    // The spinner stops for every fetch reply, whether it succeeded or not.
                    swipeRefreshLayout.setRefreshing(false);
                    if (msg.arg1 == 0) {
                        TeamInfo team = (TeamInfo) msg.obj;
                        // Cached so that the next initData can show this team straight away.
                        TalkbackUtils.saveTalkbackTeam(TeamActivity.this.getBaseContext(), team);
                        mList = team.members;

                        joinCode = team.code;

                        if (team != null) {
                            mPageTitle.setText(team.name);
                            teamAdapter.setLeaderId(team.creatUId);
                        }
                        teamAdapter.setmList(mList);
                        mTextViewNum.setText(String.format(getString(R.string.team_member), mList.size()));
                        mTextViewPassword.setText(String.format(getString(R.string.team_join_code), team.code));
                        teamAdapter.notifyDataSetChanged();

                        // The leader flag is worked out again from the fresh data and sent to the
                        // device as side 1 or 0.
                        boolean islider = team.creatUId.equals(InfoDataHelper.getInstance(TeamActivity.this.getBaseContext()).getAppID());
                        sendTeamInfo(team.name, team.teamId, team.code, islider ? 1 : 0);
                    } else if (msg.arg1 == 1) {
                        TalkbackUtils.saveTalkbackTeam(TeamActivity.this.getBaseContext(), null);
                        ToastUtil.showLong(TeamActivity.this.getBaseContext(), R.string.team_not_exist);
                        finish();
                    }
                    break;
                case WHAT_UPDATE_TIME:
                    updataTalkbackTime();
                    break;
            }
        }
    };
    /**
     * True from the moment this page starts TalkbackService until onTalkbackServiceEvent consumes
     * its started event.
     */
    private boolean isRequesStart = false;

    /**
     * Passes through the gates in a fixed order: overlay permission, record-audio permission,
     * running service, then the manager start. It returns true only when the manager start
     * succeeds, and false when it is waiting on a dialog, a permission prompt or the service
     * event, or on error.
     */
    private boolean startTalking() {
        if (!Settings.canDrawOverlays(this)) {
            VAlertDialog.Builder Optionbuilder = new VAlertDialog.Builder(this).setTitle(R.string.notice).setMessage(R.string.float_view_permission_hint)
                    .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            // Request code 1010 is checked in onActivityResult after the user
                            // returns from settings.
                            startActivityForResult(intent, 1010);
                        }
                    });
            Optionbuilder.creat().show();
            return false;
        } else if (!PermissionUtil.hasPermission(TeamActivity.this, Manifest.permission.RECORD_AUDIO)) {
            // Request code 1011 is handled in onRequestPermissionsResult, which calls back into
            // this method when permission is granted.
            PermissionUtil.requestPermissions(TeamActivity.this, new String[]{Manifest.permission.RECORD_AUDIO}, 1011);
            return false;
        } else {
            // The dialog is closed by the STARTED state event or by the error branches.
            showProgressDialog(getString(R.string.operate_holding));

            // the talkback service reports back through onTalkbackServiceEvent once started
            if (!TalkbackService.isTalkbackServiceStart) {
                // The start is deferred: onTalkbackServiceEvent calls startTalking on the manager
                // once the service reports that it has started.
                isRequesStart = true;
                startService(new Intent(this, TalkbackService.class));
                return false;
            }

            // The service is already running, so talk starts at once; on success the progress
            // dialog stays up until the STARTED event arrives.
            TalkError error = TalkbackManager.getInstance().startTalking();

            if (error != TalkError.ERROR_OK) {
                hideProgressDailog();
                ToastUtil.showLong(TeamActivity.this, getString(R.string.team_talk_open_fail) + error);
                return false;
            }

        }
        return true;
    }
}
