package com.quavitec.motohud;

import static com.quavitec.motohud.AccountFlowTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.service.BleCommService;
import com.quavitec.motohud.stub.StubServers;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.view.JoinTeamActivity;
import com.quavitec.motohud.view.TeamActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** A team made in the app and joined by its code from another phone: the push server tells the app, which reloads the team. */
@RunWith(RobolectricTestRunner.class)
public class TeamPushTest {

    StubServers servers;
    ServiceController<BleCommService> service;

    @Before
    public void startStandIns() throws Exception {
        servers = new StubServers(0, 0);
        System.setProperty("motohud.server", servers.setting());
    }

    @After
    public void stopStandIns() throws Exception {
        if (service != null) service.destroy();
        System.clearProperty("motohud.server");
        servers.stop();
    }

    JSONObject post(String path, String token, String... params) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + servers.api.port() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        if (token != null) c.setRequestProperty("Authorization", token);
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        try (InputStream in = c.getInputStream()) { return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
    }

    JSONObject account(String phone) throws Exception {
        post("getCode", null, "phone", phone, "country_code", "86");
        post("register", null, "phone", phone, "country_code", "86", "code", servers.api.codeFor(phone), "password", "abc12345");
        return post("login", null, "phone", phone, "country_code", "86", "password", "abc12345").getJSONObject("data");
    }

    @Test
    public void joiningByCodePushesJoinTeamToTheCreator() throws Exception {
        JSONObject leader = account("13900003333"), rider = account("13900004444");
        Context app = RuntimeEnvironment.getApplication();
        InfoDataHelper helper = InfoDataHelper.getInstance(app);
        helper.saveAppToken(leader.getString("token"));
        helper.saveAppID(leader.getJSONObject("info").getString("id"));
        service = Robolectric.buildService(BleCommService.class).create();
        waitFor("the push login", () -> servers.push.isOnline(helper.getAppID()));

        JoinTeamActivity join = Robolectric.setupActivity(JoinTeamActivity.class);
        join.findViewById(R.id.btn_creat_team).performClick();
        waitFor("the team page", join::isFinishing);
        TeamActivity team = Robolectric.buildActivity(TeamActivity.class, shadowOf(join).getNextStartedActivity()).setup().get();
        waitFor("the stored team", () -> TalkbackUtils.getTalkbackTeamData(app) != null);

        String riderName = rider.getJSONObject("info").getString("name");
        assertEquals(1, post("joinTeam", rider.getString("token"), "code", TalkbackUtils.getTalkbackTeamData(app).code).getIntValue("status"));
        waitFor("the joinTeam push", () -> String.format(app.getString(R.string.talkback_user_join_format), riderName).equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the reloaded team", () -> TalkbackUtils.getTalkbackTeamData(app).members.size() == 2);
        assertEquals(String.format(app.getString(R.string.team_member), 2), ((TextView) team.findViewById(R.id.tv_person_num)).getText().toString());
    }
}
