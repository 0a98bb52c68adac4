/*
 * Shows the current talkback team's name and members and lets the user rename, share, remove
 * members, disband or leave. initData loads the team saved through TalkbackUtils, sets leader
 * status by comparing the creator id with the app id, fills the grid adapter and asks the server
 * for fresh team info. Each server reply arrives as a Message on mHandler, whose what code names
 * the request. Confirmed removals, disband and leave change the list, the saved team and the
 * activity result, while EventBus events from elsewhere reload the saved team or close the screen.
 * The caller gets the removed grid positions under "list" and, once the team is gone, an isClose
 * flag.
 */
package com.quavitec.motohud.view;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.quavitec.base.BaseActivity;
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
import com.quavitec.motohud.event.TeamChangeEvent;
import com.quavitec.motohud.event.TeamUpdateEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.TalkbackController;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.utils.TeamCode;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamSettingActivity extends BaseActivity implements View.OnClickListener, TeamAdapter.onCallBack {
    private static String TAG = TeamSettingActivity.class.getSimpleName();

    @BindView(R.id.tb_team_setting)
    Toolbar toolbar;

    @BindView(R.id.gv_team_setting)
    GridView gridView;

    @BindView(R.id.tv_team_home_name)
    TextView mTextViewName;

    @BindView(R.id.iv_team_name)
    ImageView mImageViewName;

    @BindView(R.id.tv_team_disband)
    TextView mTextViewDisband;

    @BindView(R.id.tv_setting_person_num)
    TextView mTextViewNum;

    @BindView(R.id.btn_team_setting_back)
    ImageView mButtonBack;

    private TeamAdapter teamAdapter;

    private List<TeamUser> mList;

    /**
     * Set once in initData; it picks the adapter mode, the disband-or-leave label and whether
     * renaming is allowed.
     */
    boolean isLeader = false;

    /**
     * Last team read from the saved talkback data; null when no team is stored, in which case the
     * name, count and leader id are left unset.
     */
    private TeamInfo currTeamInfo;

    /**
     * Grid positions of members removed in this session, in order, each an index into the list as
     * it stood at that removal; for example, removing position 1 twice from four members records
     * [1, 1].
     */
    private ArrayList<Integer> mListPoistion;

    /**
     * Position picked in the confirm dialog, held until the reply for message 2 arrives; -1 until
     * a removal is confirmed.
     */
    private int mPendingPoistion = -1;

    /**
     * Result code set instead of RESULT_OK when the server reports that the team no longer exists.
     */
    private static int Rcode = 1000;

    @Override
    protected int getContentLayoutId() {
        return R.layout.modle_fragment_team_setting;
    }

    @Override
    protected void initData() {
        super.initData();
        // Registered here and unregistered in onDestroy, so team events reach this screen for its
        // whole life.
        EventBus.getDefault().register(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(toolbar)
                .init();

        // The empty list is the fallback, so the adapter has a list even when no team is saved or
        // the team has no members.
        mList = new ArrayList<>();
        mListPoistion = new ArrayList<>();

        currTeamInfo = TalkbackUtils.getTalkbackTeamData(this);
        String uId = InfoDataHelper.getInstance(this).getAppID();
        // A missing saved team means not leader; otherwise the user is leader only when the
        // creator id equals this app's id.
        isLeader = (currTeamInfo != null) && currTeamInfo.creatUId.equals(uId) ? true : false;
        onUpdataName();

        if (currTeamInfo != null && currTeamInfo.members != null) {
            mList = currTeamInfo.members;
            mTextViewNum.setText(String.format(getString(R.string.team_member), mList.size()));
        }

        // Mode 1 is passed for the leader and 2 for anyone else; this activity is also the
        // callback that receives onBackPoistion.
        teamAdapter = new TeamAdapter(mList, this, isLeader ? 1 : 2, this);
        if (currTeamInfo != null) {
            teamAdapter.setLeaderId(currTeamInfo.creatUId);
        }
        // The reply comes back as message 1; mHandler runs on the main looper, so it cannot handle
        // that message before initData returns, and the adapter set below is already in place.
        TalkbackController.getTeamInfo(this, mHandler.obtainMessage(1));

        gridView.setAdapter(teamAdapter);

        if (isLeader) {
            mTextViewDisband.setText(R.string.team_disband);
        } else {
            mTextViewDisband.setText(R.string.team_go_away);
        }
    }

    @Override
    protected void setListener() {
        super.setListener();

        mTextViewName.setOnClickListener(this);
        mImageViewName.setOnClickListener(this);
        mTextViewDisband.setOnClickListener(this);
        mButtonBack.setOnClickListener(this);

        // teamAdapter is built in initData, so this must run after it; the adapter's add cell
        // triggers sharing of the invite code.
        teamAdapter.setAddClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTeamCode();
            }
        });
    }

    /**
     * 分享组队邀请码到系统剪切板
     */
    private void shareTeamCode() {
        // Puts the user's name and the team's invite code into one text, copies it to the
        // clipboard and then offers it to other apps; currTeamInfo must be non-null here because
        // its code is read.
        String username = InfoDataHelper.getInstance(this).getInfoName();
        String share = String.format("MotoEye//:%s邀请你加入队伍实时对讲【邀请码：%s】", username, currTeamInfo.code);
        ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        cmb.setText(share);
        ToastUtil.showShort(this, R.string.copy_right_clipboard);
        sendFromShare(share);
    }

    /**
     * 清空剪切板
     */
    private void clearClipboard() {
        // Overwrites the clipboard with blanks, so an earlier invitation text is no longer there
        // after leaving or disbanding.
        ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        cmb.setText("   ");
    }

    /**
     * 跳转到分享
     */
    private void sendFromShare(String share) {
        // Wraps a plain-text ACTION_SEND in a chooser, so the user picks the target app each time.
        Intent mIntent = new Intent();
        mIntent.setAction(Intent.ACTION_SEND);
        mIntent.setType("text/plain");
        mIntent.putExtra(Intent.EXTRA_TEXT, share);
        startActivity(Intent.createChooser(mIntent, getString(R.string.team_join_code_share)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_team_setting_back:
                onBackActivity();
                break;
            case R.id.tv_team_home_name:
            case R.id.iv_team_name:
                // Only the leader may rename; anyone else gets a hint toast instead.
                if (isLeader) {
                    startNameActivity(getString(R.string.team_name), getString(R.string.setting_coplete));
                } else {
                    ToastUtil.showLong(getBaseContext(), R.string.team_name_update_hint);
                }
                break;
            case R.id.tv_team_disband:
                // The same view disbands for the leader and leaves for anyone else, matching the
                // label set in initData.
                if (isLeader) {
                    disbandTeam();
                } else {
                    leaveTeam();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes through onBackActivity, so the removed positions reach the caller before
            // the screen finishes.
            case KeyEvent.KEYCODE_BACK:
                onBackActivity();
                return false;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPoistion(int poistion) {
        // Called by the adapter with a member's grid position; nothing changes until the user
        // confirms and the server answers with message 2.
        VAlertDialog alertDialog = new VAlertDialog.Builder(TeamSettingActivity.this)
                .setTitle(R.string.notice)
                .setMessage(R.string.team_delete_item)
                .setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(getString(R.string.operate_holding));

                        // A null return means the request was not sent, so the progress dialog is
                        // hidden at once and the item stays.
                        mPendingPoistion = poistion;
                        // The member's uId is read at confirm time, so the position must still
                        // match mList at that moment.
                        if (TalkbackController.deleteTeamUser(getBaseContext(), mList.get(poistion).uId, mHandler.obtainMessage(2)) == null) {
                            hideProgressDailog();
                        }
                    }
                })
                .creat();
        alertDialog.show();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void startNameActivity(final String title, final String right) {
        // Opens SettingActivity with a title, a fixed id extra and the label for its right button.
        Intent intent = new Intent(this, SettingActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", 1020);
        intent.putExtra("right", right);
        startActivity(intent);
    }

    private void onBackActivity() {
        // Returns RESULT_OK with the removed positions; when nothing was removed the list is
        // empty.
        Intent data = new Intent();
        data.putIntegerArrayListExtra("list", mListPoistion);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    protected void onStart() {
        // Re-applies the name each time the screen comes back into view, picking up a currTeamInfo
        // that onTeamChangeEvent may have replaced while another screen was on top.
        super.onStart();
        onUpdataName();
    }

    private void onUpdataName() {
        // With no saved team, the current text is left as it is.
        if (currTeamInfo != null) {
            mTextViewName.setText(currTeamInfo.name);
        }
    }

    private void disbandTeam() {
        // Leader path: confirm first, then send the dissolve request, which is answered as message
        // 3; a null return hides the progress dialog at once.
        VAlertDialog alertDialog = new VAlertDialog.Builder(TeamSettingActivity.this)
                .setTitle(R.string.notice)
                .setMessage(R.string.team_disband_is)
                .setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(getString(R.string.operate_holding));

                        if (TalkbackController.dissolveTeam(getBaseContext(), mHandler.obtainMessage(3)) == null) {
                            hideProgressDailog();
                        }
                    }
                })
                .creat();
        alertDialog.show();
    }

    private void leaveTeam() {
        // Member path: confirm first, then send the leave request, which is answered as message 4.
        VAlertDialog alertDialog = new VAlertDialog.Builder(TeamSettingActivity.this)
                .setTitle(R.string.notice)
                .setMessage(R.string.team_leave)
                .setRightBtnListener(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setLeftBtnListener(R.string.comfirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showProgressDialog(getString(R.string.operate_holding));

                        if (TalkbackController.leaveTeam(getBaseContext(), mHandler.obtainMessage(4)) == null) {
                            hideProgressDailog();
                        }

                    }
                })
                .creat();
        alertDialog.show();
    }

    /**
     * Bound to the main looper, so every reply updates views on the UI thread; msg.what names the
     * request and arg1 is 0 on success.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1 0 carries fresh TeamInfo in obj and replaces the list; arg1 1 means the
                    // team no longer exists, so the saved team is cleared and the screen closes
                    // with isClose 1; other values change nothing.
                    if (msg.arg1 == 0) {
                        TeamInfo teamInfo = (TeamInfo) msg.obj;
                        mList = teamInfo.members;

                        mTextViewNum.setText(String.format(getString(R.string.team_member), mList.size()));

                        teamAdapter.setmList(mList);
                        teamAdapter.notifyDataSetChanged();
                    } else if (msg.arg1 == 1) {
                        TalkbackUtils.saveTalkbackTeam(getBaseContext(), null);
                        ToastUtil.showLong(getBaseContext(), R.string.team_not_exist);
                        Intent data = new Intent();
                        data.putExtra("isClose", 1);
                        setResult(Rcode, data);
                        finish();
                    }
                    break;
                case 2:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        // The item is removed only once the server confirms the delete.
                        mList.remove(mPendingPoistion);
                        // The remove call above takes an int, so it drops the element at that
                        // index; for example, position 2 of four members leaves three. Setting the
                        // adapter again makes the grid rebuild its cells.
                        gridView.setAdapter(teamAdapter);
                        teamAdapter.notifyDataSetChanged();

                        mTextViewNum.setText(String.format(getString(R.string.team_member), mList.size()));

                        // Recorded after the removal, so the caller can apply the same removals in
                        // the same order.
                        mListPoistion.add(mPendingPoistion);
                        ToastUtil.showLong(getBaseContext(), R.string.team_user_delete_success);
                    } else {
                        ToastUtil.showLong(getBaseContext(), R.string.team_user_delete_fail);
                    }
                    break;
                case 3:
                    hideProgressDailog();
                    if (msg.arg1 == 0) {
                        // The clipboard and saved team are cleared before the Bluetooth notice and
                        // before finish, so the saved team is already null when other screens
                        // react to the event below.
                        clearClipboard();
                        TalkbackUtils.saveTalkbackTeam(getBaseContext(), null);
                        ToastUtil.showShort(getBaseContext(), getString(R.string.team_delete));
                        try {
                            // The device notice replies as message 5; if the Bluetooth layer is
                            // uninitialised or disconnected, the exception is only printed and the
                            // disband still completes.
                            XBluetoothManager.sendTeamOut(mHandler.obtainMessage(5));
                        } catch (XUninitException e) {
                            e.printStackTrace();
                        } catch (XDisconnectException e) {
                            e.printStackTrace();
                        }
                        Intent data = new Intent();
                        data.putExtra("isClose", 1);
                        data.putIntegerArrayListExtra("list", mListPoistion);
                        setResult(Activity.RESULT_OK, data);
                        XLog.i(TAG, "setResult -1");
                        finish();
                        // Posted after finish; this activity's own subscriber also receives it and
                        // calls finish again on an activity that is already finishing.
                        EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_DISBAND));
                    } else {
                        ToastUtil.showLong(getBaseContext(), R.string.team_delete_fail);
                    }
                    break;
                case 4:
                    hideProgressDailog();
                    // Same steps as disband, differing only in the toast; it also posts
                    // TEAM_DISBAND.
                    if (msg.arg1 == 0) {
                        clearClipboard();
                        TalkbackUtils.saveTalkbackTeam(getBaseContext(), null);
                        ToastUtil.showShort(getBaseContext(), R.string.team_quit_already);
                        try {
                            XBluetoothManager.sendTeamOut(mHandler.obtainMessage(5));
                        } catch (XUninitException e) {
                            e.printStackTrace();
                        } catch (XDisconnectException e) {
                            e.printStackTrace();
                        }
                        Intent data = new Intent();
                        data.putExtra("isClose", 1);
                        data.putIntegerArrayListExtra("list", mListPoistion);
                        setResult(Activity.RESULT_OK, data);
                        XLog.i(TAG, "setResult -1");
                        finish();
                        EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_DISBAND));
                    } else {
                        ToastUtil.showLong(getBaseContext(), R.string.team_quit_fail);
                    }
                    break;
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamChangeEvent(TeamChangeEvent event) {
        final String type = event.type;
        // JOIN, EXIT and NAME_CHANGE all reload the saved team and refresh only the name; leader
        // status and the grid stay as they were.
        if (type.equals(TeamCode.TEAM_JOIN)) {
            currTeamInfo = TalkbackUtils.getTalkbackTeamData(this);
            onUpdataName();
        } else if (type.equals(TeamCode.TEAM_EXIT)) {
            currTeamInfo = TalkbackUtils.getTalkbackTeamData(this);
            onUpdataName();
        } else if (type.equals(TeamCode.TEAM_NAME_CHANGE)) {
            currTeamInfo = TalkbackUtils.getTalkbackTeamData(this);
            onUpdataName();
        } else if (type.equals(TeamCode.TEAM_DELETE)) {
            finish();
        } else if (type.equals(TeamCode.TEAM_DISBAND)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamUpdateEvent(TeamUpdateEvent event) {
        // Reloads the saved team; a null members list keeps the current list, and a missing saved
        // team closes the screen.
        TeamInfo teamInfo = TalkbackUtils.getTalkbackTeamData(getBaseContext());
        if (teamInfo != null) {
            if (teamInfo.members != null) {
                mList = teamInfo.members;
            }

            mTextViewNum.setText(String.format(getString(R.string.team_member), mList.size()));

            teamAdapter.setmList(mList);
            teamAdapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

}
