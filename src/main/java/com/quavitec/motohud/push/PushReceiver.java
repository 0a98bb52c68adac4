/*
 * Handles team push messages delivered as fastjson objects: the "type" field selects the action,
 * and the "uid" field is compared with the app ID from InfoDataHelper to tell the user's own
 * actions from a teammate's. Each handled type shows a toast, updates or clears the team saved
 * through TalkbackUtils, and posts a TeamChangeEvent on EventBus so other screens can refresh.
 * deleteTeamDate clears both the saved team and TalkbackManager's current team and reports the
 * exit through a ChannelEvent.
 */
package com.quavitec.motohud.push;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.ToastUtil;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.event.ChannelEvent;
import com.quavitec.motohud.event.TeamChangeEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.talkback.TalkbackManager;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.utils.TeamCode;

import org.greenrobot.eventbus.EventBus;

public class PushReceiver {

    private static final String TAG = "PushReceiver";

    public static void onReceive(Context context, JSONObject msg) {
        InfoDataHelper helper = InfoDataHelper.getInstance(context);
        String uid = helper.getAppID();
        try {
            // getString returns null for a missing key, and switching on a null String throws
            // NullPointerException, which the catch below only prints.
            String type = msg.getString("type");
            String pushID = msg.getString("uid");

            switch (type) {
                case "quitTeam":            // 退出 离队
                    // A null uid counts as a teammate leaving; the TEAM_EXIT event is posted in
                    // both branches.
                    if (pushID != null && pushID.equals(uid)) {//点击离队后应该本地清空车队信息！
                        ToastUtil.showLong(context, R.string.talkback_error_12);
                        if (TalkbackUtils.getTalkbackTeamData(context) != null) {
                            TalkbackUtils.saveTalkbackTeam(context, null);
                        }
                    } else {
                        ToastUtil.showLong(context, R.string.talkback_teammate_leave);
                    }
                    EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_EXIT));
                    break;
                case "dissolveTeam":        // 解散 散队
                    ToastUtil.showLong(context, R.string.talkback_error_14);
                    if (TalkbackUtils.getTalkbackTeamData(context) != null) {
                        TalkbackUtils.saveTalkbackTeam(context, null);
                    }
                    EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_DISBAND));
                    break;
                // createTeam and any unlisted type show nothing and post no event.
                case "createTeam":          // 创建
                    break;
                case "joinTeam":            // 入队
                    // Toast only when someone else joins; with no name and a null uid the text
                    // becomes "用户_null".
                    if ((pushID == null || !pushID.equals(uid))) {
                        String joinUserName = msg.getString("name");
                        if (TextUtils.isEmpty(joinUserName))
                            joinUserName = "用户_" + pushID;
                        String format = context.getString(R.string.talkback_user_join_format);
                        ToastUtil.showLong(context, String.format(format, joinUserName));
                    }
                    EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_JOIN));
                    break;
                case "updateTeam":   // 车队信息变更
                    // A missing name stores null; with no saved team only the event is sent.
                    String teamName = msg.getString("name");
                    TeamInfo infoData = TalkbackUtils.getTalkbackTeamData(context);
                    if (infoData != null) {
                        infoData.name = teamName;
                        TalkbackUtils.saveTalkbackTeam(context, infoData);
                    }
                    EventBus.getDefault().post(new TeamChangeEvent(TeamCode.TEAM_NAME_CHANGE));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Acts only when TalkbackManager is initialized and its current team id equals teamIdA; state
     * is handed to listeners as the ChannelEvent's quitState.
     */
    private void deleteTeamDate(Context context, String teamIdA, int state) {
        if (TalkbackManager.isInit()) {
            TeamInfo currentChannelData = TalkbackManager.getInstance().getCurrentTeamData();
            if (currentChannelData != null && currentChannelData.teamId.equals(teamIdA)) {
                TalkbackUtils.saveTalkbackTeam(context, null);
                TalkbackManager.getInstance().setTalkbackTeam(null);
                // 告诉首页，退出频道
                ChannelEvent channelEvent = new ChannelEvent();
                channelEvent.isJoin = false;
                channelEvent.team = null;
                channelEvent.quitState = state;
                EventBus.getDefault().post(channelEvent);
            }
        }
    }
}
