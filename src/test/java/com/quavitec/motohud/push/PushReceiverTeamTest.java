/*
 * Feeds team push messages straight into PushReceiver.onReceive and checks two results: the team
 * held by TalkbackUtils, and the TeamChangeEvent types posted on the default EventBus, which the
 * subscriber records in order. setUp saves the app id "7" and a stored team before each test, and
 * messages are judged against that id. A quitTeam from uid 7 is the user's own leave and clears
 * the team; other riders' joins and quits only announce a change.
 */
package com.quavitec.motohud.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.event.TeamChangeEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.utils.TeamCode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Team pushes (websocket type 4000 messages) keep the stored team in step and announce the change.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTeamTest {

    private Context context;
    /**
     * Event types in arrival order, compared with TeamCode constants.
     */
    private final List<String> changes = new ArrayList<>();

    /**
     * Registered in setUp and unregistered in tearDown, so each test sees only its own events.
     */
    public class ChangeSubscriber {
        @Subscribe
        public void onTeamChange(TeamChangeEvent event) {
            changes.add(event.type);
        }
    }

    private final ChangeSubscriber subscriber = new ChangeSubscriber();

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Makes "7" the app user's own uid, the id the receiver compares each push's uid against.
        InfoDataHelper.getInstance(context).saveAppID("7");
        storeTeam();
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
    }

    private void storeTeam() {
        TeamInfo team = new TeamInfo();
        team.teamId = "t1";
        team.name = "老队名";
        team.code = "ABC123";
        TalkbackUtils.saveTalkbackTeam(context, team);
    }

    private void push(String json) {
        PushReceiver.onReceive(context, JSONObject.parseObject(json));
    }

    @Test
    public void renameAndTeammateEventsKeepTheStoredTeam() {
        // A rename from another uid changes only the stored name, so the code stays ABC123. A quit
        // by uid 9 and a join by uid 11 keep the team and only post their events.
        push("{\"type\":\"updateTeam\",\"uid\":\"9\",\"name\":\"新队名\"}");
        push("{\"type\":\"quitTeam\",\"uid\":\"9\",\"name\":\"小王\"}");
        push("{\"type\":\"joinTeam\",\"uid\":\"11\",\"name\":\"小李\"}");

        TeamInfo stored = TalkbackUtils.getTalkbackTeamData(context);
        assertEquals("新队名", stored.name);
        assertEquals("ABC123", stored.code);
        assertEquals(Arrays.asList(TeamCode.TEAM_NAME_CHANGE, TeamCode.TEAM_EXIT, TeamCode.TEAM_JOIN), changes);
    }

    @Test
    public void ownQuitAndDissolveClearTheStoredTeam() {
        // A quitTeam from uid 7 is the user's own and clears the team. dissolveTeam clears it even
        // when uid 9 sends it, which is why the team is stored again in between.
        push("{\"type\":\"quitTeam\",\"uid\":\"7\"}");
        assertNull(TalkbackUtils.getTalkbackTeamData(context));

        storeTeam();
        push("{\"type\":\"dissolveTeam\",\"uid\":\"9\"}");
        assertNull(TalkbackUtils.getTalkbackTeamData(context));

        assertEquals(Arrays.asList(TeamCode.TEAM_EXIT, TeamCode.TEAM_DISBAND), changes);
    }
}
