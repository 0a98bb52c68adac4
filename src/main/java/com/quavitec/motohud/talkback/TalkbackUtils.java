/*
 * Persists the current talk team and the last talk record as JSON strings in app settings. Each
 * value is stored under its own fixed key through InfoDataHelper and read back by parsing that
 * string into the bean. Saving a team also pushes it into TalkbackManager when that manager is
 * initialised, and it announces the change on EventBus. Only record saves are serialised by a
 * lock.
 */
package com.quavitec.motohud.talkback;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.event.TeamUpdateEvent;
import com.quavitec.motohud.helper.InfoDataHelper;

import org.greenrobot.eventbus.EventBus;

public class TalkbackUtils {
    /**
     * Guards only saveTalkbackRecord; team saves and both getters run without it.
     */
    private static Object mLock = new Object();
    public static final String TALKBACK_TEAM = "talkback_team";
    public static final String TALKBACK_RECORD = "talkback_record";

    /**
     * 保存当前骑行的对讲团队
     */
    public static boolean saveTalkbackTeam(Context context, TeamInfo teamInfo) {
        // Checking isInit first means getInstance is only called once the manager exists, so
        // saving before initialisation touches settings alone.
        if (TalkbackManager.isInit()) {
            TalkbackManager.getInstance().setTalkbackTeam(teamInfo);
        }
        // A null team is stored as an empty string rather than removing the key.
        String value = "";
        if (null != teamInfo) {
            value = JSON.toJSONString(teamInfo);
        }
        // The TeamUpdateEvent below is posted whether or not this save succeeded, and after the
        // manager already holds the new team.
        boolean ret = InfoDataHelper.getInstance(context).saveSettingValue(TALKBACK_TEAM, value);
        //发送团队更新事件
        EventBus.getDefault().post(new TeamUpdateEvent());
        return ret;
    }

    public static TeamInfo getTalkbackTeamData(Context context) {
        TeamInfo teamData = null;
        String value = InfoDataHelper.getInstance(context).getSettingString(TALKBACK_TEAM);
        // Only a missing value is skipped here; any stored string is handed to the JSON parser.
        if (null != value) {
            teamData = JSON.parseObject(value, TeamInfo.class);
        }
        return teamData;
    }


    public static boolean saveTalkbackRecord(Context context, TalkbackRecoed info) {
        // Serialising and writing happen under the lock, so two concurrent record saves reach
        // settings one after the other.
        synchronized (mLock) {
            String value = "";
            if (null != info) {
                value = JSON.toJSONString(info);
            }
            boolean ret = InfoDataHelper.getInstance(context).saveSettingValue(TALKBACK_RECORD, value);
            return ret;
        }
    }

    public static TalkbackRecoed getTalkbackRecord(Context context) {
        TalkbackRecoed info = null;
        String value = InfoDataHelper.getInstance(context).getSettingString(TALKBACK_RECORD);
        if (null != value) {
            info = JSON.parseObject(value, TalkbackRecoed.class);
        }
        return info;
    }

}
