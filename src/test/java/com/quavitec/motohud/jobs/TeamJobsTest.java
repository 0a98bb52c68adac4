/*
 * Exercises the riding-team features end to end under Robolectric, with two actors: other riders
 * are made and steered by posting form requests straight to the local API server, while the app's
 * own user clicks through the home screen, the join screen, the team page and the team settings.
 * After each action the tests wait for the app's asynchronous work with waitFor. They then check
 * several places: the screens, toasts and clipboard, the team stored through TalkbackUtils, the
 * team the HUD received, and the server's own reply to myTeam or talkbackList. The app context,
 * the servers and the stored team data are shared, so a flow must reach the stored team before
 * anything reads it.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.service.TalkbackService;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.view.JoinTeamActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.SettingActivity;
import com.quavitec.motohud.view.TeamActivity;
import com.quavitec.motohud.view.TeamSettingActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Making or joining a riding team, its page and settings, voice talkback, its pushes and the talkback history. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest extends JobTestBase {

    /** A call to the stand-in API as another rider's phone makes it. */
    private JSONObject post(String path, String token, String... params) throws Exception {
        // The address is the loopback port the API server reports, under /api/; enabling output
        // makes HttpURLConnection send a POST whose body is written below.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + servers.api.port() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        // A null token means an anonymous call, as getCode, register and login make in rider;
        // otherwise the raw token goes in the Authorization header.
        if (token != null) c.setRequestProperty("Authorization", token);
        StringBuilder body = new StringBuilder();
        // params alternate name and value, so the count must be even: ("phone", p, "country_code",
        // "86") gives phone=p&country_code=86, with only the values URL-encoded.
        for (int i = 0; i < params.length; i += 2) body.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // getInputStream throws on an HTTP error status, so a refused call fails the test instead
        // of returning a body; a successful reply is parsed as one JSON object.
        try (InputStream in = c.getInputStream()) { return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)); }
    }

    /** Another rider's account, logged in on their phone: its token. */
    private String rider(String phone) throws Exception {
        post("getCode", null, "phone", phone, "country_code", "86");
        // Registration needs the verification code the API server issued for this phone after
        // getCode, which codeFor reads back, so the getCode call must come first.
        post("register", null, "phone", phone, "country_code", "86", "code", servers.api.codeFor(phone), "password", PASSWORD);
        // The login reply carries the token under data.token, and every later call for this rider
        // sends it as Authorization.
        return post("login", null, "phone", phone, "country_code", "86", "password", PASSWORD).getJSONObject("data").getString("token");
    }

    /**
     * Returns the whole reply, because tests read both its status and its data.members or
     * data.team.
     */
    private JSONObject myTeam(String token) throws Exception {
        return post("myTeam", token);
    }

    private JoinTeamActivity joinScreen(Main2Activity main) {
        main.findViewById(R.id.ly_team).performClick();
        // follow returns the JoinTeamActivity that the click on the team tile started from the
        // home screen.
        return follow(main, JoinTeamActivity.class);
    }

    /** Home → team tile → create: the leader's team page, once it has stored the team. */
    private TeamActivity createdTeam(String phone) throws Exception {
        JoinTeamActivity join = joinScreen(home(phone));
        join.findViewById(R.id.btn_creat_team).performClick();
        // The join screen finishes once creating the team succeeds, and only then can the next
        // screen be followed.
        waitFor("the new team", join::isFinishing);
        TeamActivity team = follow(join, TeamActivity.class);
        // Tests read TalkbackUtils.getTalkbackTeamData right after this returns, so waiting until
        // it is non-null keeps them from reading a null team.
        waitFor("the stored team", () -> TalkbackUtils.getTalkbackTeamData(app) != null);
        return team;
    }

    /** Home → team tile → the code typed in (lower case) → join: the member's team page. */
    private TeamActivity joinedTeam(String phone, String code) throws Exception {
        JoinTeamActivity join = joinScreen(home(phone));
        // Typing the code in lower case means the join only passes if the lower-case form of the
        // code is accepted.
        type(join, R.id.et_team_id, code.toLowerCase());
        join.findViewById(R.id.btn_team_join).performClick();
        waitFor("the join", join::isFinishing);
        TeamActivity team = follow(join, TeamActivity.class);
        waitFor("the stored team", () -> TalkbackUtils.getTalkbackTeamData(app) != null);
        return team;
    }

    /** The grid cell the user sees at a position (0 is the invite cell). */
    private static View cell(GridView grid, int position) {
        // Selecting the position scrolls it into view, and idling the main looper for 100 ms lets
        // the grid lay out its children before one is read.
        grid.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // getChildAt counts only attached children, so the adapter position is shifted by the
        // first visible one: position 2 with position 0 first gives child 2.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static String name(View cell) {
        return ((TextView) cell.findViewById(R.id.tv_team_member_name)).getText().toString();
    }

    private static void confirm() {
        // Clicks the confirm button of the most recent dialog, so it must follow the click that
        // opened that dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confim).performClick();
    }

    @Test
    public void joinScreenChecksTheCode() throws Exception {
        // With an empty code field the join button only toasts; after "zz9" is typed, the refusal
        // comes back asynchronously, the screen stays open and no team is stored.
        JoinTeamActivity join = joinScreen(home("13900002901"));
        join.findViewById(R.id.btn_team_join).performClick();
        assertEquals("请输入车队口令", ShadowToast.getTextOfLatestToast());
        type(join, R.id.et_team_id, "zz9");
        join.findViewById(R.id.btn_team_join).performClick();
        waitFor("the refusal", () -> "加入车队失败：邀请码无效，队伍不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!join.isFinishing());
        assertNull(TalkbackUtils.getTalkbackTeamData(app));
    }

    @Test
    public void riderJoinsATeamByItsCode() throws Exception {
        // The leader is made entirely through the API, and the app's user joins with the returned
        // code, so the member count of 2 is the leader plus the app's user.
        String leader = rider("13900002911");
        String code = post("createTeam", leader).getJSONObject("data").getString("code");
        TeamActivity team = joinedTeam("13900002912", code);
        waitFor("the members", () -> text(team, R.id.tv_person_num).equals("车队成员（2人）"));
        // The expected title is built from the leader's default user name, which in these tests
        // ends with the last four digits of the phone, as in 2911 here.
        assertEquals("用户2911的车队", text(team, R.id.team_title_page));
        assertEquals("车队口令：" + code, text(team, R.id.tv_team_passwprd));
        assertEquals(2, myTeam(leader).getJSONObject("data").getJSONArray("members").size());
    }

    @Test
    public void copiedInviteJoinsByItself() throws Exception {
        String leader = rider("13900002921");
        String code = post("createTeam", leader).getJSONObject("data").getString("code");
        Main2Activity main = home("13900002922");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A clipboard already holding an invite in the shared format makes the join screen fill in
        // the code and join by itself, with no tap on join.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "MotoEye//:用户2921邀请你加入队伍实时对讲【邀请码：" + code + "】"));
        JoinTeamActivity join = joinScreen(main);
        waitFor("the automatic join", join::isFinishing);
        assertEquals(code, text(join, R.id.et_team_id));
        TeamActivity team = follow(join, TeamActivity.class);
        waitFor("the members", () -> text(team, R.id.tv_person_num).equals("车队成员（2人）"));
        // Once the automatic join has run, the clipboard holds an empty string.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void teamPageShowsMembersTellsTheHudAndSharesTheCode() throws Exception {
        // The HUD is started before the team exists, so it must receive the team's name, id, code
        // as password, and isLeader 1 from the app.
        startHud();
        TeamActivity team = createdTeam("13900003001");
        String code = TalkbackUtils.getTalkbackTeamData(app).code;
        waitFor("the team on the HUD", () -> hud.team() != null);
        assertEquals("用户3001的车队", hud.team().getString("teamName"));
        assertEquals(TalkbackUtils.getTalkbackTeamData(app).teamId, hud.team().getString("teamId"));
        assertEquals(code, hud.team().getString("password"));
        assertEquals(1, hud.team().getIntValue("isLeader"));

        assertEquals("用户3001的车队", text(team, R.id.team_title_page));
        assertEquals("车队成员（1人）", text(team, R.id.tv_person_num));
        GridView grid = team.findViewById(R.id.gv_team);
        // Grid position 0 is the invite cell and position 1 the leader, whose leader tag is shown.
        assertEquals("邀请", name(cell(grid, 0)));
        View me = cell(grid, 1);
        assertEquals("用户3001", name(me));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_leader_tag).getVisibility());

        // Tapping the code line copies the invite built from the leader's name and the code,
        // toasts, and starts a chooser wrapping an ACTION_SEND of that same text.
        team.findViewById(R.id.tv_team_passwprd).performClick();
        String invite = "MotoEye//:用户3001邀请你加入队伍实时对讲【邀请码：" + code + "】";
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(invite, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Intent chooser = shadowOf(team).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(invite, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void talkbackStartsMutesStopsAndRecordsTheTalk() throws Exception {
        TeamActivity team = createdTeam("13900003101");
        String teamName = TalkbackUtils.getTalkbackTeamData(app).name;
        // Grants the overlay permission in the shadow Settings before the talk view is opened.
        ShadowSettings.setCanDrawOverlays(true);
        team.findViewById(R.id.tv_phone_talk).performClick();
        TextView talk = team.findViewById(R.id.tv_start_talk);
        assertEquals(View.VISIBLE, team.findViewById(R.id.tb_talking_view).getVisibility());
        assertEquals("开始对讲", talk.getText().toString());
        talk.performClick();
        // The click only asks to start TalkbackService, so the test takes that intent and builds,
        // creates and starts the service itself, keeping it in services.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TalkbackService.class.getName(), started.getComponent().getClassName());
        services.add(Robolectric.buildService(TalkbackService.class, started).create().startCommand(0, 1));
        waitFor("the talk", () -> talk.getText().toString().startsWith("结束对讲"));
        View mute = team.findViewById(R.id.iv_talk_mute);
        assertEquals(View.VISIBLE, mute.getVisibility());

        mute.performClick();
        // Muting swaps the mic icon to the closed resource and shows the mute mark on the user's
        // own cell at grid position 1.
        assertEquals(R.mipmap.ic_tb_mic_close, shadowOf(((android.widget.ImageView) mute).getDrawable()).getCreatedFromResId());
        View me = cell(team.findViewById(R.id.gv_team), 1);
        assertEquals(View.VISIBLE, me.findViewById(R.id.iv_team_mute).getVisibility());

        Thread.sleep(1000); // the button ignores a tap within a second of the last one
        talk.performClick();
        waitFor("the end of the talk", () -> "开始对讲".equals(talk.getText().toString()));
        String token = helper.getAppToken();
        // The talk record reaches the server asynchronously; exceptions from post are wrapped in
        // AssertionError because the lambda cannot throw checked exceptions.
        waitFor("the talk record", () -> {
            try {
                return post("talkbackList", token).getJSONObject("data").getIntValue("total") == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        JSONObject record = post("talkbackList", token).getJSONObject("data").getJSONArray("data").getJSONObject(0);
        assertEquals(teamName, record.getString("team_name"));
        // A duration of 1 matches the one-second pause between starting and ending the talk.
        assertEquals(1, record.getIntValue("duration"));
        assertEquals(1, record.getIntValue("device_type"));
    }

    @Test
    public void leaderRenamesRemovesAndDissolves() throws Exception {
        startHud();
        TeamActivity team = createdTeam("13900003201");
        waitFor("the team on the HUD", () -> hud.team() != null);
        // Waiting for the app's push login first means the joinTeam push below has a connection to
        // arrive on.
        waitFor("the push login", () -> servers.push.isOnline(helper.getAppID()));
        String member = rider("13900003202");
        assertEquals(1, post("joinTeam", member, "code", TalkbackUtils.getTalkbackTeamData(app).code).getIntValue("status"));
        // the push server tells the leader's app, which reloads the team
        waitFor("the joinTeam push", () -> String.format(app.getString(R.string.talkback_user_join_format), "用户3202").equals(ShadowToast.getTextOfLatestToast()));
        // The push makes the app reload the team, so the stored member list grows to two only
        // after the toast.
        waitFor("the reloaded team", () -> TalkbackUtils.getTalkbackTeamData(app).members.size() == 2);
        assertEquals(String.format(app.getString(R.string.team_member), 2), text(team, R.id.tv_person_num));

        team.findViewById(R.id.tv_team_setting).performClick();
        TeamSettingActivity settings = follow(team, TeamSettingActivity.class);
        waitFor("the members", () -> text(settings, R.id.tv_setting_person_num).equals("车队成员（2人）"));
        // For the leader the bottom button is the disband action; a member sees the leave text
        // instead, as memberLeavesTheTeam checks.
        assertEquals("解散车队", text(settings, R.id.tv_team_disband));

        settings.findViewById(R.id.tv_team_home_name).performClick();
        SettingActivity rename = follow(settings, SettingActivity.class);
        // The rename page opens filled with the current name, built from the leader's user name.
        assertEquals("用户3201的车队", text(rename, R.id.et_update_name));
        type(rename, R.id.et_update_name, "西湖夜骑");
        rename.findViewById(R.id.tv_item_right).performClick();
        waitFor("the rename", rename::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("西湖夜骑", text(settings, R.id.tv_team_home_name));
        waitFor("the team page renamed", () -> "西湖夜骑".equals(text(team, R.id.team_title_page)));
        // The new name reaches the settings page, the team page and the server, as read with the
        // member's token.
        assertEquals("西湖夜骑", myTeam(member).getJSONObject("data").getJSONObject("team").getString("name"));
        // a name sent from a page that is left at once still reaches the settings page
        settings.findViewById(R.id.tv_team_home_name).performClick();
        SettingActivity left = follow(settings, SettingActivity.class);
        type(left, R.id.et_update_name, "钱塘夜骑");
        left.findViewById(R.id.tv_item_right).performClick();
        // The page is closed right after the save is tapped, before its reply arrives.
        close(left);
        waitFor("the second name", () -> "钱塘夜骑".equals(text(settings, R.id.tv_team_home_name)));

        GridView grid = settings.findViewById(R.id.gv_team_setting);
        // Position 2 is the first member after the invite cell and the leader.
        View rider = cell(grid, 2);
        assertEquals("用户3202", name(rider));
        rider.findViewById(R.id.btn_team_delete).performClick();
        confirm();
        waitFor("the removal", () -> "已移出队友".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("车队成员（1人）", text(settings, R.id.tv_setting_person_num));
        // After removal the member's myTeam reports status 0, the same status the leader's own
        // myTeam gives after disbanding.
        assertEquals(0, myTeam(member).getIntValue("status"));

        settings.findViewById(R.id.tv_team_disband).performClick();
        confirm();
        waitFor("the dissolution", settings::isFinishing);
        assertEquals("车队已解散", ShadowToast.getTextOfLatestToast());
        // Disbanding finishes the settings page with isClose 1 in its result, and the team page is
        // finishing as well.
        assertEquals(1, shadowOf(settings).getResultIntent().getIntExtra("isClose", 0));
        assertNull(TalkbackUtils.getTalkbackTeamData(app));
        assertTrue(team.isFinishing());
        // The HUD is also told, so its team goes back to null.
        waitFor("the HUD told", () -> hud.team() == null);
        assertEquals(0, myTeam(helper.getAppToken()).getIntValue("status"));
    }

    @Test
    public void memberLeavesTheTeam() throws Exception {
        String leader = rider("13900003211");
        String code = post("createTeam", leader).getJSONObject("data").getString("code");
        // The app's user is the member here, so the bottom button of the settings page reads as
        // the leave action.
        TeamActivity team = joinedTeam("13900003212", code);
        team.findViewById(R.id.tv_team_setting).performClick();
        TeamSettingActivity settings = follow(team, TeamSettingActivity.class);
        assertEquals("退出车队", text(settings, R.id.tv_team_disband));
        settings.findViewById(R.id.tv_team_disband).performClick();
        confirm();
        waitFor("the leave", settings::isFinishing);
        assertEquals("已退出车队", ShadowToast.getTextOfLatestToast());
        assertNull(TalkbackUtils.getTalkbackTeamData(app));
        assertTrue(team.isFinishing());
        // The leader's list drops back to just the leader once the member has left.
        assertEquals(1, myTeam(leader).getJSONObject("data").getJSONArray("members").size());
    }

    @Test
    public void leadersRenameAndRemovalReachTheMember() throws Exception {
        String leader = rider("13900003301");
        String code = post("createTeam", leader).getJSONObject("data").getString("code");
        TeamActivity team = joinedTeam("13900003302", code);
        // The leader's rename and removal arrive only by push, so the member app must be online on
        // the push server first.
        waitFor("the push login", () -> servers.push.isOnline(helper.getAppID()));

        assertEquals(1, post("updateTeam", leader, "name", "钱塘江车队").getIntValue("status"));
        waitFor("the new name", () -> "钱塘江车队".equals(text(team, R.id.team_title_page)));
        assertEquals("钱塘江车队", TalkbackUtils.getTalkbackTeamData(app).name);

        // Removing the app's own user by its id closes the team page, clears the stored team and
        // shows the leaving toast.
        assertEquals(1, post("deleteUser", leader, "uid", helper.getAppID()).getIntValue("status"));
        waitFor("the team page closing", team::isFinishing);
        assertNull(TalkbackUtils.getTalkbackTeamData(app));
        assertTrue(ShadowToast.showedToast("您已离开车队"));
    }

    @Test
    public void talkbackHistoryPagesOn() throws Exception {
        Main2Activity main = home("13900003401");
        String token = helper.getAppToken();
        // Twenty-one records are created through the API, each with duration 5 and a team name
        // numbered from 1 to 21.
        for (int i = 1; i <= 21; i++) {
            post("talkbackCreate", token, "start_time", String.format("2026-11-%02d 08:00:00", i), "end_time", String.format("2026-11-%02d 08:05:00", i),
                    "duration", "5", "team_name", "车队" + i, "device_type", "1");
        }
        main.findViewById(R.id.ly_drawer_intercom).performClick();
        SettingActivity history = follow(main, SettingActivity.class);
        ListView list = history.findViewById(R.id.lv_intercom);
        // The first page holds 20 rows, newest first, so the record numbered 21 leads and its
        // duration of 5 shows as 00:05:00.
        waitFor("the first page", () -> list.getAdapter() != null && rows(list) == 20);
        // Adapter positions include header views, so the first data row sits at the header count.
        View first = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("车队21", ((TextView) first.findViewById(R.id.tv_intercom_name)).getText().toString());
        assertEquals("2026-11-21 08:00:00", ((TextView) first.findViewById(R.id.tv_intercom_recoder_data)).getText().toString());
        assertEquals("00:05:00", ((TextView) first.findViewById(R.id.tv_intercom_recoder_time)).getText().toString());

        // Selects the last data row: with count rows, the last footer sits at count - 1, and the
        // row is that index minus the footer count.
        list.setSelection(list.getAdapter().getCount() - 1 - list.getFooterViewsCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor("the second page", () -> rows(list) == 21);
        // The one record on the second page is appended at data index 20, and it is the oldest,
        // numbered 1.
        View last = list.getAdapter().getView(list.getHeaderViewsCount() + 20, null, list);
        assertEquals("车队1", ((TextView) last.findViewById(R.id.tv_intercom_name)).getText().toString());
    }

    private static int rows(ListView list) {
        // Counts data rows only: an adapter count of 22 with one header and one footer gives 20.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
