/*
 * Runs one team voice-talk session on the Agora RTC engine, held in a single process-wide instance
 * built from the application context. startTalking asks TalkbackController for a token for the
 * team id, and the reply comes back as WHAT_GET_TOKEN on a main-looper Handler. That handler
 * checks the reply and joins the channel; engine callbacks then move the talk state and track
 * which users are present or muted. Each state change goes through changeTalkState, which clears
 * session data, stops the minute Timer and saves and uploads the talk record when a session ends,
 * then posts a TalkbackStatechangeEvent. The user maps, the mute map, teamUserCount and the
 * remaining talk time are shared by engine callbacks, the Handler and the Timer thread.
 */
package com.quavitec.motohud.talkback;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.quavitec.base.utils.ToastUtil;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.bean.TeamUser;
import com.quavitec.motohud.event.ChannelEvent;
import com.quavitec.motohud.event.TalkbackStatechangeEvent;
import com.quavitec.motohud.event.TeamUserEvent;
import com.quavitec.motohud.event.TeamUserMuteEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.http.TalkbackController;
import com.quavitec.net.NetWorkUtils;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TalkbackManager {
    private static final String TAG = "TalkbackManager";
    private Context mContext;

    /**
     * Set once by initTalkbackManager and cleared by close; getInstance returns null before the
     * first init and after close, which isInit lets callers test.
     */
    private static TalkbackManager mInstance = null;
    /**
     * Token taken from the most recent successful WHAT_GET_TOKEN reply and passed to the engine in
     * joinChannel.
     */
    private String rtcToken = null;

    private RtcEngine mRtcEngine;
    /**
     * Local microphone mute flag; toggleMicMute flips it, and changeTalkState resets it to false
     * when a session ends.
     */
    private boolean isMicMute = false;

    /**
     * Message codes for mHandler; WHAT_GET_TOKEN and WHAT_UPLOAD_RECORD are handed to
     * TalkbackController as reply messages, and the others are sent from inside this class.
     */
    private static final int WHAT_GET_TOKEN = 0;
    private static final int WHAT_JOIN_RESULT = 1;
    private static final int WHAT_TIME_LOW = 2;
    private static final int WHAT_TIME_OVER = 3;
    private static final int WHAT_UPLOAD_RECORD = 4;
    private static final int WHAT_SHOW_AVLI_TIME = 5;
    private static final int WHAT_SHOW_TOAST = 6;
    private static final int WHAT_OPEN_SPEAKER = 7;
    private static final int WHAT_MEMBER_CHECK = 8;

    /**
     * 10 * 60 * 1000 = 600000 ms, the ten-minute delay that checkUserCount uses before
     * WHAT_MEMBER_CHECK fires.
     */
    private static final int AUTO_QUIT_TIME = 10 * 60 * 1000;

    private TeamInfo teamData = null;

    /**
     * Wall-clock ms at join, or 0 between sessions; saveTalkingData measures the session from it.
     */
    private long startTalkingTime = 0;
    /**
     * Remaining talk balance, set from the token reply or updateAviliableTalkTime and compared
     * against talking_time on each Timer tick.
     */
    private int talking_time_left = 0;
    /**
     * Count of Timer ticks, one per minute, since the last startTimer.
     */
    private int talking_time = 0;
    /**
     * Session length in seconds from the engine's leave statistics; saveTalkingData reads it once
     * and resets it to 0.
     */
    private int serverDuration = 0;

    /**
     * Number of users currently talking, including the local user, so it never drops below 1.
     */
    private int teamUserCount = 1;
    /**
     * Users seen in the current channel, keyed by RTC uid as a string; entries are kept and
     * flagged rather than removed when a user leaves.
     */
    private HashMap<String, TeamUser> talkUsers = new HashMap<String, TeamUser>();
    /**
     * Team members from teamData keyed by uId, used only to look up display names and for
     * getTeamUser.
     */
    private HashMap<String, TeamUser> mTeamUserMap = new HashMap<String, TeamUser>();
    /**
     * Mute flag per uid for the current session, fed by remote audio state changes and by
     * toggleMicMute for the local user.
     */
    private HashMap<String, Boolean> mTeamMuteMap = new HashMap<>();

    public static void initTalkbackManager(Context mContext) {
        // A null context does nothing, and once an instance exists later calls are ignored until
        // close clears it.
        if (mContext != null) {
            if (mInstance == null) {
                synchronized (TalkbackManager.class) {
                    // The application context is kept so the manager does not hold on to an
                    // Activity.
                    mInstance = new TalkbackManager(mContext.getApplicationContext());
                }
            }
        }
    }

    public static boolean isInit() {
        return mInstance != null;
    }

    public static TalkbackManager getInstance() {
        return mInstance;
    }

    private TalkbackManager(Context mContext) {
        // mHandler and mRtcEventHandler are field initializers, so both exist before init runs and
        // initRTC can hand the event handler to the engine.
        this.mContext = mContext;
        init();
    }

    private void init() {
        // The engine is built first; the saved team and its member map are loaded after it.
        initRTC();
        teamData = TalkbackUtils.getTalkbackTeamData(mContext);
        reloadUserMap();
        XLog.i(TAG, "Talkback init finish!");
    }

    private void initRTC() {
        try {
            // Any failure here is rethrown as a RuntimeException, so the constructor fails and
            // mInstance stays null.
            mRtcEngine = RtcEngine.create(mContext, mContext.getString(R.string.private_app_id), mRtcEventHandler);
            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_COMMUNICATION);
            mRtcEngine.setAudioProfile(2, 2);
            mRtcEngine.setParameters("{\"che.audio.force.bluetooth.a2dp\":0}");
        } catch (Exception e) {
            XLog.e(TAG, Log.getStackTraceString(e));
            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    public void close() {
        // talkState is set directly rather than through changeTalkState, so no
        // TalkbackStatechangeEvent is posted and saveTalkingData is not run by close itself.
        leaveChannel();
        RtcEngine.destroy();
        talkState = TalkState.STATE_STOPED;
        mRtcEngine = null;
        // Clearing the instance lets a later initTalkbackManager build a fresh engine.
        mInstance = null;
    }

    private void checkUserCount(boolean isStart) {
        // With isStart false, any pending member check is cancelled and nothing is scheduled.
        if (!isStart) {
            mHandler.removeMessages(WHAT_MEMBER_CHECK);
            XLog.i(TAG, "连接断开，取消对讲人数检测！");
            return;
        }
        if (teamUserCount <= 1) {
            // Each call queues a further delayed message instead of replacing one, so two calls in
            // a row queue two checks; the handler rechecks the count when each one fires.
            mHandler.sendEmptyMessageDelayed(WHAT_MEMBER_CHECK, AUTO_QUIT_TIME);
            XLog.i(TAG, "人数小于1，一段时间后自动退出对讲！");
        } else {
            mHandler.removeMessages(WHAT_MEMBER_CHECK);
            XLog.i(TAG, "人数大于1，取消对讲人数检测！Count = " + teamUserCount);
        }
    }

    private synchronized void addTeamUser(String uId) {
        // An empty uid adds nothing, and an existing entry is left as it is; the count is
        // recomputed either way.
        if (!TextUtils.isEmpty(uId)) {
            if (talkUsers.get(uId) == null) {
                TeamUser teamUsre = new TeamUser(uId, true);
                talkUsers.put(uId, teamUsre);
            }
        }
        teamUserCount = getTalkingUserCount();
    }

    /**
     * The count starts at 1 for the local user and adds one per other map entry whose isTalking is
     * true. Entries left with isTalking false after onUserOffline are skipped, not removed.
     */
    private int getTalkingUserCount() {
        int count = 1;
        // The local app id is skipped because onJoinChannelSuccess puts the local uid in talkUsers
        // and the start value of 1 already counts it; with {self: true, A: true, B: false} the
        // result is 1 + 1 = 2.
        String selfId = InfoDataHelper.getInstance(mContext).getAppID();
        for (String key : talkUsers.keySet()) {
            if (key.equals(selfId)) {
                continue;
            }
            if (talkUsers.get(key) != null) {
                if (talkUsers.get(key).isTalking) {
                    count++;
                }
            }
        }
        return count;
    }

    public List<String> getTalkingUsers() {
        // Unlike getTalkingUserCount, this list does include the local uid when it is in
        // talkUsers; a new list is built on each call.
        List<String> userIds = new ArrayList<>();
        for (String key : talkUsers.keySet()) {
            if (talkUsers.get(key) != null && talkUsers.get(key).isTalking) {
                userIds.add(key);
            }
        }
        return userIds;
    }

    public HashMap<String, Boolean> getTeamMuteMap() {
        // Returns the live map rather than a copy, so callers see later updates and any change
        // they make is seen here too.
        return mTeamMuteMap;
    }

    public void setTalkbackTeam(TeamInfo data) {
        onTeamDataChange(data);
        // Passing null clears the team and empties mTeamUserMap, after which startTalking returns
        // ERROR_NO_TEAM.
        teamData = data;
        reloadUserMap();
    }

    private void reloadUserMap() {
        // The map is cleared first so members dropped from the team do not remain; a uId that
        // appears twice keeps the later member.
        mTeamUserMap.clear();
        if (teamData != null && teamData.members != null && teamData.members.size() > 0) {
            for (TeamUser teamUser : teamData.members) {
                mTeamUserMap.put(teamUser.uId, teamUser);
            }
        }
    }

    public TalkError startTalking() {
        // Checks run in order: team, network, then an active or starting session; the first one
        // that fails is returned.
        if (teamData == null) {
            return TalkError.ERROR_NO_TEAM;
        }
        if (!NetWorkUtils.isNetworkAvailable(mContext)) {
            return TalkError.ERROR_NO_NETWORK;
        }
        if (isTalking() || talkState == TalkState.STATE_STARTING) {
            return TalkError.ERROR_ALREADY_TALKING;
        }
        // STARTING is set before the request so that a second call while the token is pending gets
        // ERROR_ALREADY_TALKING.
        changeTalkState(TalkState.STATE_STARTING);
        String channelName = teamData.teamId;
        // The reply is delivered later to mHandler as WHAT_GET_TOKEN, so ERROR_OK here means only
        // that the request went out, not that the channel was joined.
        com.quavitec.net.VCall getTokenId = TalkbackController.getRTCToken(mContext, channelName, mHandler.obtainMessage(WHAT_GET_TOKEN));

        // A null call is treated as a request that never started, and the state is put back to
        // STOPED.
        if (getTokenId == null) {
            changeTalkState(TalkState.STATE_STOPED);
            return TalkError.ERROR_GETTOKEN_FAIL;
        }
        // Users and mute flags from an earlier session are dropped before the new one begins.
        talkUsers.clear();
        mTeamMuteMap.clear();
        return TalkError.ERROR_OK;
    }

    private void changeTalkState(TalkState state, TalkError error, String msg) {
        XLog.i(TAG, "changeTalkState : " + state + "  , TalkError = " + error + "   , message = " + msg);
        // The old state is captured before assignment so the transition can be told apart and
        // carried in the event.
        TalkState oldState = talkState;
        talkState = state;
        // Only STARTED to STOPED and STOPING to STOPED run cleanup; any other transition, such as
        // STARTING to STOPED after a failed token reply, just posts the event. When the connection
        // fails, STARTED to STOPED cleans up, then leaveChannel leads to onLeaveChannel posting
        // STOPED again from STOPED, which does not save the record twice.
        if (oldState == TalkState.STATE_STARTED && state == TalkState.STATE_STOPED) {
            talkUsers.clear();
            mTeamMuteMap.clear();
            isMicMute = false;
            stopTimer();
            saveTalkingData();
        } else if (oldState == TalkState.STATE_STARTING && state == TalkState.STATE_STARTED) {
        } else if (oldState == TalkState.STATE_STOPING && state == TalkState.STATE_STOPED) {
            talkUsers.clear();
            mTeamMuteMap.clear();
            isMicMute = false;
            stopTimer();
            saveTalkingData();
        } else if (oldState == TalkState.STATE_STARTED && state == TalkState.STATE_RECONNECTING) {
        } else if (oldState == TalkState.STATE_RECONNECTING && state == TalkState.STATE_STARTED) {
        }
        // The event is posted for every call, including one that does not change the state.
        TalkbackStatechangeEvent event = new TalkbackStatechangeEvent(oldState, talkState);
        event.error = error;
        event.message = msg;
        EventBus.getDefault().post(event);
    }

    private void changeTalkState(TalkState state) {
        changeTalkState(state, TalkError.ERROR_OK, null);
    }

    public boolean stopTalking() {
        // Only a STARTED or RECONNECTING session is stopped; a session still in STARTING returns
        // false.
        if (isTalking()) {
            XLog.i(TAG, "stopTalking ");
            // STARTED to STOPING runs no cleanup; the record is saved when onLeaveChannel moves
            // STOPING to STOPED.
            changeTalkState(TalkState.STATE_STOPING);
            leaveChannel();
            return true;
        }
        XLog.i(TAG, "stopTalking already");
        return false;
    }

    public boolean toggleMicMute() {
        // The return value is the new flag, and the map entry and TeamUserMuteEvent are produced
        // only when the engine returns 0.
        isMicMute = !isMicMute;
        int ret = mRtcEngine.muteLocalAudioStream(isMicMute);
        if (ret == 0) {
            String userId = InfoDataHelper.getInstance(mContext).getAppID();
            // The local user is stored under the app id, the same id joinChannel gives the engine
            // as its uid, so it shares keys with remote users.
            mTeamMuteMap.put(userId, isMicMute);
            EventBus.getDefault().post(new TeamUserMuteEvent());
        }
        return isMicMute;
    }

    public boolean getMicState() {
        return isMicMute;
    }

    public int getTeamUserCount() {
        return teamUserCount;
    }

    private void joinChannel(String userId, String userName, String channelName) {
        // Without an engine, such as after close, the join is skipped and the state stays
        // STARTING.
        if (mRtcEngine == null) {
            return;
        }
        int ret = mRtcEngine.adjustRecordingSignalVolume(400);
        XLog.i(TAG, "set recording volume = 400 , ret =" + ret);

        // The user id must parse as an int; a non-numeric or out-of-range id throws
        // NumberFormatException, and userName is only logged.
        int ret1 = mRtcEngine.joinChannel(rtcToken, channelName, "", Integer.parseInt(userId));
        XLog.i(TAG, " joinChannel ： result = " + ret1
                + " , usrId = " + userId + "  userName = " + userName + " teamId = " + channelName);
    }

    private void leaveChannel() {
        // The engine reports the actual leave later through onLeaveChannel.
        mRtcEngine.leaveChannel();
    }

    public TeamInfo getCurrentTeamData() {
        // A null team is reloaded from storage, but mTeamUserMap is not rebuilt here.
        if (teamData == null) {
            teamData = TalkbackUtils.getTalkbackTeamData(mContext);
        }
        return teamData;
    }

    public TeamUser getTeamUser(String userId) {
        return mTeamUserMap.get(userId);
    }

    public boolean isTalking() {
        XLog.i(TAG, "当前状态 ：" + talkState);
        // RECONNECTING counts as talking so that stopping and the time limit still apply during a
        // reconnect; STARTING and STOPING do not count.
        return talkState == TalkState.STATE_STARTED || talkState == TalkState.STATE_RECONNECTING;
    }

    public boolean isReconnecting() {
        XLog.i(TAG, "isReconnecting");
        return talkState == TalkState.STATE_RECONNECTING;
    }

    public long getStartTalkTime() {
        return startTalkingTime;
    }

    private void showToast(String message) {
        ToastUtil.showLong(mContext, message);
    }

    private void saveTalkingData() {
        long currentTime = System.currentTimeMillis();
        // Elapsed seconds since join, with a floor of 1.
        long time = (currentTime - startTalkingTime) / 1000;
        if (time < 1) {
            time = 1;
        }
        // The server duration is used when local time is more than 60 s longer; a local 200 s
        // against a server 130 s differs by 70, so 130 is kept.
        if (time > serverDuration && (time - serverDuration) > 60) {
            time = serverDuration;
            XLog.i(TAG, "本地记录对讲时长误差较大，使用服务端时长 " + time + " 秒");
        }
        serverDuration = 0;

        // Seconds are rounded up to whole minutes: 130 s gives 2 + 1 = 3, 120 s gives exactly 2,
        // and the 1 s floor gives 1.
        int showTime = (int) (time / 60) + ((time % 60) != 0 ? 1 : 0);
        XLog.i(TAG, "通话时长为 " + showTime + " 分钟");
        startTalkingTime = 0;

        if (mRecord != null) {
            mRecord.endTime = currentTime;
            mRecord.talk_time = showTime;
            mRecord.isStop = true;
            // The finished record is saved locally and then uploaded; the upload reply arrives as
            // WHAT_UPLOAD_RECORD.
            TalkbackUtils.saveTalkbackRecord(mContext, mRecord);
            TalkbackController.uploadTalkRecord(mContext, mRecord, mHandler.obtainMessage(WHAT_UPLOAD_RECORD));
        }
    }

    public void updateTeamName() {
        // Reloads the stored team and renames the active record; mTeamUserMap is not rebuilt.
        teamData = TalkbackUtils.getTalkbackTeamData(mContext);
        if (teamData != null && mRecord != null) {
            mRecord.teamName = teamData.name;
        }
    }

    public void updateAviliableTalkTime(int avaliable_time) {
        talking_time_left = avaliable_time;
        // The toast goes through mHandler so this can be called from any thread.
        mHandler.sendEmptyMessage(WHAT_SHOW_AVLI_TIME);
    }

    private Timer mTimer;

    private void startTimer() {
        // Any earlier Timer is cancelled so only one counts minutes.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
        }
        talking_time = 0;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; each tick counts a started minute, because the first
                // tick comes one second after join.
                talking_time++;
                boolean flag = false;
                if (mRecord != null) {
                    // The running minute count is saved on every tick, so the stored record
                    // follows the session while it lasts.
                    mRecord.talk_time = talking_time;
                    flag = TalkbackUtils.saveTalkbackRecord(mContext, mRecord);
                }
                XLog.i(TAG, "Talk Timer 通话时长为 " + talking_time + " 分钟"
                        + "  时间余额 " + (talking_time_left - talking_time)
                        + ", 记录保存 = " + (flag ? "成功" : "失败"));
                // With a balance of 3, ticks at 1 s, 61 s and 121 s give counts 1, 2 and 3; the
                // first two warn of low time because 2 and 1 are at most 5, and the third ends the
                // session.
                if (talking_time >= talking_time_left) {
                    mHandler.sendEmptyMessage(WHAT_TIME_OVER);
                    stopTalking();
                } else if ((talking_time_left - talking_time) <= 5) {
                    mHandler.sendEmptyMessage(WHAT_TIME_LOW);
                }
            }
        }, 1000, 1 * 60 * 1000);
    }

    private void stopTimer() {
        // Safe to call when no Timer is running, since a null Timer is skipped.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Created on each join and finished by saveTalkingData; it is cleared only after a successful
     * upload, and the next join replaces it.
     */
    private TalkbackRecoed mRecord;

    /**
     * Bound to the main looper, so toasts and the token and upload replies are all handled on the
     * main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_GET_TOKEN:
                    // arg1 of 0 is treated as success with an RTCTokenInfo in obj; otherwise obj
                    // holds a message shown as a toast.
                    if (msg.arg1 == 0) {
                        RTCTokenInfo mTokenInfo = (RTCTokenInfo) msg.obj;
                        if (teamData != null && mTokenInfo != null) {
                            // The balance and token are stored before the reply is checked, so
                            // they are kept even when the join is refused.
                            talking_time_left = mTokenInfo.time_left;
                            rtcToken = mTokenInfo.rtcToken;
                            // A null team id means the user is no longer in a team: STOPED is
                            // posted with ERROR_NOT_IN_TEAM first, then the team is cleared in
                            // memory, and a ChannelEvent follows only if clearing it in storage
                            // succeeds.
                            if (mTokenInfo.teamId == null) {
                                XLog.i(TAG, "start Talk : 不在队伍内");
                                changeTalkState(TalkState.STATE_STOPED, TalkError.ERROR_NOT_IN_TEAM, "");

                                setTalkbackTeam(null);
                                if (TalkbackUtils.saveTalkbackTeam(mContext, null)) {
                                    ChannelEvent event = new ChannelEvent();
                                    event.isJoin = false;
                                    event.team = null;
                                    event.quitState = 0;
                                    EventBus.getDefault().post(event);
                                }
                                return;
                            }
                            // A balance of zero or less refuses the join.
                            if (talking_time_left <= 0) {
                                XLog.i(TAG, "start Talk : 剩余时间不足");
                                changeTalkState(TalkState.STATE_STOPED, TalkError.ERROR_NO_TALKTIME, "");
                                return;
                            }
                            // Guards against the current team changing while the token request was
                            // pending.
                            if (!teamData.teamId.equals(mTokenInfo.teamId)) {
                                XLog.i(TAG, "start Talk : 队伍信息有误");
                                changeTalkState(TalkState.STATE_STOPED, TalkError.ERROR_TEAM_DATA, "");
                                return;
                            }
                            XLog.i(TAG, "start Talk : joinChannel");
                            String userId = InfoDataHelper.getInstance(mContext).getAppID();
                            String userName = InfoDataHelper.getInstance(mContext).getInfoName();
                            if (TextUtils.isEmpty(userName)) {
                                // Fallback display name built from the app id; joinChannel only
                                // logs it.
                                userName = "用户" + userId;
                            }
                            // The state stays STARTING until onJoinChannelSuccess or onError
                            // reports the outcome.
                            joinChannel(userId, userName, teamData.teamId);
                        } else {
                            XLog.i(TAG, "start Talk : 不在队伍内");
                            // Reached when the team was cleared while the request was pending or
                            // the reply carried no token info.
                            changeTalkState(TalkState.STATE_STOPED, TalkError.ERROR_TEAM_DATA, "");
                        }
                    } else {
                        XLog.i(TAG, "start Talk : 获取融云token失败");
                        ToastUtil.showLong(mContext, "" + (String) msg.obj);
                        // The token request itself failed.
                        changeTalkState(TalkState.STATE_STOPED, TalkError.ERROR_REQUEST_FAIL, "获取融云token失败");
                    }
                    break;
                case WHAT_JOIN_RESULT:

                    break;
                case WHAT_TIME_LOW:
                    showToast(mContext.getString(R.string.talkback_time_low));
                    break;
                case WHAT_TIME_OVER:
                    showToast(mContext.getString(R.string.talkback_time_over));
                    break;
                case WHAT_UPLOAD_RECORD:
                    if (msg.arg1 == 0) {
                        XLog.i(TAG, "对讲记录上传成功 ");
                        // A successful upload clears the record in memory and in storage; on
                        // failure both are kept.
                        mRecord = null;
                        TalkbackUtils.saveTalkbackRecord(mContext, null);
                    } else {
                        XLog.i(TAG, "对讲记录上传失败 ");
                    }
                    break;
                case WHAT_SHOW_AVLI_TIME:
                    showToast(String.format(mContext.getString(R.string.talkback_time_avliable), talking_time_left));
                    break;
                case WHAT_SHOW_TOAST:
                    showToast((String) msg.obj);
                    break;
                case WHAT_OPEN_SPEAKER:
                    // Sent from onJoinChannelSuccess so the speaker is enabled on the main thread
                    // after the join.
                    int ret = mRtcEngine.setEnableSpeakerphone(true);
                    XLog.i(TAG, "setEnableSpeakerphone result =  " + ret);
                    break;
                case WHAT_MEMBER_CHECK:
                    // Both conditions are checked again when the message fires, because users may
                    // have joined during the delay.
                    if (isTalking() && teamUserCount <= 1) {
                        stopTalking();
                        showToast(mContext.getString(R.string.talkback_auto_quit));
                        XLog.i(TAG, "长时间对讲房间只有一个人，自动退出对讲！");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Static, so it outlives a single instance; close sets it back to STOPED.
     */
    private static TalkState talkState = TalkState.STATE_STOPED;

    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {

        @Override
        public void onWarning(int i) {
            super.onWarning(i);
            XLog.i(TAG, "IRtcEngineEventHandler : onWarning  " + i + ", Description:" + RtcEngine.getErrorDescription(i));
        }

        @Override
        public void onError(int i) {
            super.onError(i);
            XLog.i(TAG, "IRtcEngineEventHandler : onError = " + i + ", Description:" + RtcEngine.getErrorDescription(i));
            // Any engine error ends the session as ERROR_JOIN_FAIL; from STARTED this runs the
            // full cleanup, but the channel is not left here.
            changeTalkState(TalkState.STATE_STOPED, TalkError.ERROR_JOIN_FAIL, "对讲服务出现错误");
        }

        @Override
        public void onJoinChannelSuccess(String s, int i, int i1) {
            super.onJoinChannelSuccess(s, i, i1);
            XLog.i(TAG, "IRtcEngineEventHandler : onJoinChannelSuccess  " + s + " , uid = " + i + " , elapsed = " + i1);

            // Timing starts at the join, not at startTalking, so waiting for the token and the
            // join is not counted.
            startTalkingTime = System.currentTimeMillis();
            talking_time = 0;
            mRecord = new TalkbackRecoed();
            mRecord.isStop = false;
            mRecord.startTime = startTalkingTime;
            mRecord.talk_time = 0;

            mRecord.teamName = teamData.name;

            String uId = "" + i;
            // The local uid is put in talkUsers, or flagged as talking again if already present.
            if (talkUsers.get(uId) != null) {
                TeamUser teamTalkUser = talkUsers.get(uId);
                teamTalkUser.isTalking = true;
                teamUserCount = getTalkingUserCount();
            } else {
                addTeamUser(uId);
            }
            // The Timer starts before STARTED is posted, then the speaker is turned on via
            // mHandler.
            startTimer();
            changeTalkState(TalkState.STATE_STARTED);
            mHandler.sendEmptyMessage(WHAT_OPEN_SPEAKER);
        }

        @Override
        public void onRejoinChannelSuccess(String s, int i, int i1) {
            super.onRejoinChannelSuccess(s, i, i1);
            // Returns RECONNECTING to STARTED; that transition runs no cleanup, so the Timer and
            // the record carry on.
            changeTalkState(TalkState.STATE_STARTED);
            XLog.i(TAG, "IRtcEngineEventHandler : onRejoinChannelSuccess  " + s + " , uid = " + i + " , elapsed = " + i1);

            mHandler.obtainMessage(WHAT_SHOW_TOAST, mContext.getString(R.string.team_talk_started)).sendToTarget();
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            super.onLeaveChannel(stats);
            XLog.i(TAG, "IRtcEngineEventHandler : onLeaveChannel  " + (stats != null ? stats.totalDuration : 0));
            // serverDuration is stored before changeTalkState so that saveTalkingData can compare
            // against it.
            serverDuration = stats != null ? stats.totalDuration : 0;

            String userId = InfoDataHelper.getInstance(mContext).getAppID();
            if (talkUsers.get(userId) != null) {
                TeamUser teamTalkUser = talkUsers.get(userId);
                teamTalkUser.isTalking = false;
            }
            teamUserCount = getTalkingUserCount();
            // After stopTalking this is STOPING to STOPED and saves the record; from RECONNECTING
            // it only posts the event.
            changeTalkState(TalkState.STATE_STOPED);
            mHandler.obtainMessage(WHAT_SHOW_TOAST, mContext.getString(R.string.team_talk_leave)).sendToTarget();
        }

        @Override
        public void onUserJoined(int i, int i1) {
            super.onUserJoined(i, i1);

            // The display name comes from the team member map, or a fallback built from the uid.
            TeamUser teamTalkUser = mTeamUserMap.get("" + i);
            String userName = "用户_" + i;
            if (teamTalkUser != null && !TextUtils.isEmpty(teamTalkUser.name)) {
                userName = teamTalkUser.name;
            }
            mHandler.obtainMessage(WHAT_SHOW_TOAST, String.format(mContext.getString(R.string.team_teammates_join), userName)).sendToTarget();
            XLog.i(TAG, "IRtcEngineEventHandler : onUserJoined ,uid = " + i + "  elapsed = " + i1);
            String uId = "" + i;
            // A user who rejoins is flagged as talking again instead of gaining a second entry.
            if (talkUsers.get(uId) != null) {
                TeamUser teamTalkUser1 = talkUsers.get(uId);
                teamTalkUser1.isTalking = true;
                teamUserCount = getTalkingUserCount();
            } else {
                addTeamUser(uId);
            }
            EventBus.getDefault().post(new TeamUserEvent());
        }

        @Override
        public void onUserOffline(int i, int i1) {
            super.onUserOffline(i, i1);
            TeamUser teamTalkUser = mTeamUserMap.get("" + i);
            String userName = "用户_" + i;
            if (teamTalkUser != null && !TextUtils.isEmpty(teamTalkUser.name)) {
                userName = teamTalkUser.name;
            }
            mHandler.obtainMessage(WHAT_SHOW_TOAST, String.format(mContext.getString(R.string.team_teammates_offline), userName)).sendToTarget();
            XLog.i(TAG, "IRtcEngineEventHandler : onUserOffline ,uid = " + i + "  reason = " + i1);
            String uId = "" + i;
            // The entry is kept with isTalking false, so getTalkingUsers and getTalkingUserCount
            // skip it.
            if (talkUsers.get(uId) != null) {
                TeamUser teamTalkUser1 = talkUsers.get(uId);
                teamTalkUser1.isTalking = false;
            }
            // Only an existing mute entry is reset, so users who never reported an audio state are
            // not added.
            if (mTeamMuteMap.containsKey(uId)) {
                mTeamMuteMap.put(uId, false);
            }
            teamUserCount = getTalkingUserCount();
            EventBus.getDefault().post(new TeamUserEvent());
        }

        @Override
        public void onConnectionStateChanged(int state, int i1) {
            super.onConnectionStateChanged(state, i1);
            XLog.i(TAG, "IRtcEngineEventHandler : onConnectionStateChanged  ,state = " + state + "  reason = " + i1);
            // Only RECONNECTING and FAILED change the talk state; the other states are only
            // logged.
            switch (state) {
                case Constants.CONNECTION_STATE_DISCONNECTED:
                    XLog.i(TAG, "断连状态 - DISCONNECTED");
                    break;
                case Constants.CONNECTION_STATE_CONNECTING:
                    XLog.i(TAG, "连接中状态 - CONNECTING");
                    break;
                case Constants.CONNECTION_STATE_CONNECTED:
                    XLog.i(TAG, "已连接状态 - CONNECTED");
                    break;
                case Constants.CONNECTION_STATE_RECONNECTING:
                    XLog.i(TAG, "重连状态 - RECONNECTING");
                    // Set regardless of the current state, so a connection still in STARTING can
                    // also move to RECONNECTING.
                    changeTalkState(TalkState.STATE_RECONNECTING);
                    String msg = mContext.getString(R.string.talkback_reconnect_hint);
                    mHandler.obtainMessage(WHAT_SHOW_TOAST, msg).sendToTarget();
                    break;
                case Constants.CONNECTION_STATE_FAILED:
                    XLog.i(TAG, "错误状态 - FAILED");
                    // STOPED is set before leaving, so the following onLeaveChannel goes from
                    // STOPED to STOPED and does not save the record a second time.
                    changeTalkState(TalkState.STATE_STOPED);
                    leaveChannel();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            // State changes from a lost connection are handled in onConnectionStateChanged; this
            // callback only logs.
            XLog.i(TAG, "IRtcEngineEventHandler : onConnectionLost  ");
        }

        @Override
        public void onApiCallExecuted(int error, String api, String result) {
            super.onApiCallExecuted(error, api, result);
            XLog.i(TAG, "IRtcEngineEventHandler : onApiCallExecuted  error = " + error + " ,  api = " + api + " , result = " + result);
        }

        @Override
        public void onLocalAudioStateChanged(int state, int error) {
            super.onLocalAudioStateChanged(state, error);
            XLog.i(TAG, "IRtcEngineEventHandler : onLocalAudioStateChanged  , state = " + state);
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            XLog.i(TAG, "IRtcEngineEventHandler : onAudioVolumeIndication  , totalVolume = " + totalVolume);
        }

        @Override
        public void onActiveSpeaker(int i) {
            // This and the later overrides with no body beyond super have no effect on the
            // session.
            super.onActiveSpeaker(i);
        }

        @Override
        public void onNetworkTypeChanged(int i) {
            super.onNetworkTypeChanged(i);
        }

        @Override
        public void onClientRoleChanged(int i, int i1) {
            super.onClientRoleChanged(i, i1);
        }

        @Override
        public void onLocalUserRegistered(int i, String s) {
            super.onLocalUserRegistered(i, s);
        }

        @Override
        public void onUserInfoUpdated(int i, UserInfo userInfo) {
            super.onUserInfoUpdated(i, userInfo);
        }

        @Override
        public void onTokenPrivilegeWillExpire(String s) {
            super.onTokenPrivilegeWillExpire(s);
        }

        @Override
        public void onRequestToken() {
            super.onRequestToken();
        }

        @Override
        public void onFirstLocalAudioFramePublished(int i) {
            super.onFirstLocalAudioFramePublished(i);
        }

        @Override
        public void onRemoteAudioStateChanged(int i, int i1, int i2, int i3) {
            super.onRemoteAudioStateChanged(i, i1, i2, i3);
            XLog.i(TAG, "IRtcEngineEventHandler : onRemoteAudioStateChanged  , id = " + i + ", state = " + i1 + " ,reason = " + i2 + " , time = " + i3);
            // 状态 0 记为静音，状态 1、2 记为未静音
            switch (i1) {
                case 0:
                    mTeamMuteMap.put("" + i, true);
                    break;
                case 1:
                case 2:
                    mTeamMuteMap.put("" + i, false);
                    break;
            }
            // Audio states other than 0, 1 and 2 leave the map as it is, but the event is still
            // posted.
            EventBus.getDefault().post(new TeamUserMuteEvent());
        }

        @Override
        public void onAudioPublishStateChanged(String s, int i, int i1, int i2) {
            super.onAudioPublishStateChanged(s, i, i1, i2);
        }

        @Override
        public void onVideoPublishStateChanged(String s, int i, int i1, int i2) {
            super.onVideoPublishStateChanged(s, i, i1, i2);
        }

        @Override
        public void onAudioSubscribeStateChanged(String s, int i, int i1, int i2, int i3) {
            super.onAudioSubscribeStateChanged(s, i, i1, i2, i3);
        }

        @Override
        public void onVideoSubscribeStateChanged(String s, int i, int i1, int i2, int i3) {
            super.onVideoSubscribeStateChanged(s, i, i1, i2, i3);
        }

        @Override
        public void onChannelMediaRelayStateChanged(int i, int i1) {
            super.onChannelMediaRelayStateChanged(i, i1);
        }

        @Override
        public void onChannelMediaRelayEvent(int i) {
            super.onChannelMediaRelayEvent(i);
        }

        @Override
        public void onLocalPublishFallbackToAudioOnly(boolean b) {
            super.onLocalPublishFallbackToAudioOnly(b);
        }

        @Override
        public void onRemoteSubscribeFallbackToAudioOnly(int i, boolean b) {
            super.onRemoteSubscribeFallbackToAudioOnly(i, b);
        }

        @Override
        public void onAudioRouteChanged(int i) {
            super.onAudioRouteChanged(i);
        }

        @Override
        public void onCameraFocusAreaChanged(Rect rect) {
            super.onCameraFocusAreaChanged(rect);
        }

        @Override
        public void onCameraExposureAreaChanged(Rect rect) {
            super.onCameraExposureAreaChanged(rect);
        }

        @Override
        public void onFacePositionChanged(int i, int i1, AgoraFacePositionInfo[] agoraFacePositionInfos) {
            super.onFacePositionChanged(i, i1, agoraFacePositionInfos);
        }

        @Override
        public void onLastmileQuality(int i) {
            super.onLastmileQuality(i);
        }

        @Override
        public void onLastmileProbeResult(LastmileProbeResult lastmileProbeResult) {
            super.onLastmileProbeResult(lastmileProbeResult);
        }

        @Override
        public void onNetworkQuality(int i, int i1, int i2) {
            super.onNetworkQuality(i, i1, i2);
        }

        @Override
        public void onLocalAudioStats(LocalAudioStats localAudioStats) {
            super.onLocalAudioStats(localAudioStats);
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
            super.onRemoteAudioStats(remoteAudioStats);
        }

        @Override
        public void onAudioMixingStateChanged(int i, int i1) {
            super.onAudioMixingStateChanged(i, i1);
        }

        @Override
        public void onAudioEffectFinished(int i) {
            super.onAudioEffectFinished(i);
        }
    };

    private void onTeamDataChange(TeamInfo teamData) {

    }

    //================工具方法
    public static String getErrorMessage(Context mContext, TalkError mError) {
        // strId stays 0 for any value without a case, such as ERROR_OK, and an empty string is
        // returned for it.
        int strId = 0;
        switch (mError) {
            case ERROR_NO_NETWORK:
                strId = R.string.talkback_error_02;
                break;
            case ERROR_NO_TEAM:
                strId = R.string.talkback_error_01;
                break;
            case ERROR_NO_HEADSET:
                strId = R.string.talkback_error_03;
                break;
            case ERROR_ALREADY_TALKING:
                strId = R.string.talkback_error_04;
                break;
            case ERROR_GETTOKEN_FAIL:
                strId = R.string.talkback_error_05;
                break;
            case ERROR_OTHER_SERVICE:
                strId = R.string.talkback_error_06;
                break;
            case ERROR_NO_TALKTIME:
                strId = R.string.talkback_error_08;
                break;
            case ERROR_NOT_IN_TEAM:
                strId = R.string.talkback_error_07;
                break;
            case ERROR_TEAM_DATA:
                strId = R.string.talkback_error_09;
                break;
            case ERROR_JOIN_FAIL:
                strId = R.string.talkback_error_11;
                break;
            case ERROR_REQUEST_FAIL:
                strId = R.string.talkback_error_10;
                break;
            default:
                break;
        }
        return strId > 0 ? mContext.getString(strId) : "";
    }
}
