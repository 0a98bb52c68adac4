/*
 * Drives the home screen and the pages its drawer opens end to end under Robolectric, relying on
 * the base class for the per-test servers, account registration and the login path through home().
 * Each test builds state through the app's UI or its controllers, then checks it against the
 * server's own view, read back over HTTP by api() with the token the app saved. Network, upload
 * and download work runs on other threads, so every step that awaits a reply loops through
 * waitFor, which advances the main looper; the private helpers wrap the repeated waits for
 * controller replies, toasts and install screens.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.MotoInfo;
import com.quavitec.motohud.dialog.UpdateVersionDialog;
import com.quavitec.motohud.event.UserDataRefreshEvent;
import com.quavitec.motohud.http.TalkbackController;
import com.quavitec.motohud.http.UserController;
import com.quavitec.motohud.service.KeyFloatView;
import com.quavitec.motohud.talkback.TalkbackUtils;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.SettingActivity;
import com.quavitec.motohud.view.SplashActivity;
import com.quavitec.motohud.view.TeamActivity;
import com.quavitec.motohud.view.WebViewActivity;
import com.quavitec.motohud.view.fragment.AboutFragment;
import com.quavitec.motohud.view.fragment.AccountSettingFragment;
import com.quavitec.net.NetWorkUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The home screen and the pages its drawer opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobTestBase {

    /** The phone's shared storage is there (the gallery, camera and crop pages write to it). */
    @Before
    public void mountStorage() {
        // JUnit runs the base class's @Before first, so the external folder is already set when it
        // is marked mounted here; without this the gallery, camera and crop steps that write into
        // it would not run.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void homeShowsProfileRideTotalsCarTeamAndHudState() throws Exception {
        // Starting the HUD before home() saves its address, so home() also waits until the app is
        // connected and has read the device model.
        startHud();
        home("13900006001");
        // the same account's car and team, as the app's car and team screens save them
        assertEquals(0, call(m -> UserController.updateMoteInfo(app, "CB400", "Honda", "京A12345", 400, m)).arg1);
        assertEquals(0, call(m -> TalkbackController.creatTeam(app, m)).arg1);

        // the user opens the app again
        SplashActivity splash = open(SplashActivity.class, null);
        // Two seconds of looper time let the splash screen start its next screen; because the user
        // is already logged in, follow() checks that this is the home screen, not the login page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Main2Activity main = follow(splash, Main2Activity.class);

        JSONObject rides = api("drivingIndex");
        // Expected texts are built from the server's totals with the same string resources: e.g.
        // sum_mileage 12500 gives 12.5 and sum_duration 5400 gives 1.5, each formatted through its
        // pattern.
        String km = String.format(main.getString(R.string.track_distance), rides.getLongValue("sum_mileage") / 1000f);
        String hours = String.format(main.getString(R.string.track_duration), rides.getLongValue("sum_duration") / 3600f);
        // Only the distance is waited for; the time is then asserted at once, so both are expected
        // to be filled by the same update.
        waitFor("the ride totals", () -> km.equals(text(main, R.id.track_distance)));
        assertEquals(hours, text(main, R.id.track_time));
        assertEquals(api("getInfos").getString("name"), text(main, R.id.tv_drawer_name));
        // The car info reaches the helper asynchronously after the home screen loads, so it is
        // polled before its fields are read.
        waitFor("the car", () -> helper.getUserCarInfo() != null);
        MotoInfo car = helper.getUserCarInfo();
        assertEquals("京A12345", car.plate);
        assertEquals(400, car.motoCC);

        // Waiting for the team data to be stored first means the click on the team row runs with
        // it in place, and the next started activity must be the team screen.
        waitFor("the team", () -> TalkbackUtils.getTalkbackTeamData(app) != null);
        main.findViewById(R.id.ly_team).performClick();
        assertEquals(TeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the HUD: connected, no controller, and its intercom link comes up
        assertEquals(R.mipmap.ic_host_conn, icon(main, R.id.iv_state_host));
        assertTrue(main.findViewById(R.id.ly_navigate).isSelected());
        // The intercom change starts on the HUD side and reaches the icon asynchronously, hence
        // the wait; no controller or Wi-Fi link was set up here, so those two icons stay in their
        // disconnected forms.
        hud.setIntercom(true, "Rider phone");
        waitFor("the intercom state", () -> icon(main, R.id.iv_state_tb) == R.mipmap.ic_tb_conn);
        assertEquals(R.mipmap.ic_ct_disconn, icon(main, R.id.iv_state_ct));
        assertEquals(R.mipmap.ic_wifi_disconn, icon(main, R.id.iv_state_wifi));
    }

    @Test
    public void profileEditsNameGenderBirthdayCityAndAvatar() throws Exception {
        // The Chinese qualifier makes the picker's confirm label and the city name match the
        // Chinese strings used in editProfile.
        RuntimeEnvironment.setQualifiers("zh-rCN");
        // The amap.location property feeds the location fix used by the city step; it is cleared
        // in finally so a later test in the same JVM never sees it, even when editProfile fails.
        System.setProperty("amap.location", "31.2317,121.4753");
        try {
            editProfile();
        } finally {
            System.clearProperty("amap.location");
        }
    }

    private void editProfile() throws Exception {
        Main2Activity main = home("13900007001");
        main.findViewById(R.id.iv_diawer_icon).performClick();
        SettingActivity info = follow(main, SettingActivity.class);
        String saved = info.getString(R.string.update_success);

        // name, on its own page; an empty one is refused
        info.findViewById(R.id.rl_setting_name).performClick();
        // Peeking leaves the intent queued so follow() can still take it, while this copy is
        // needed later to hand the name page's result back to the profile page.
        Intent nameRequest = shadowOf(info).peekNextStartedActivity();
        SettingActivity name = follow(info, SettingActivity.class);
        // A name of only spaces is rejected like an empty one: a toast is shown and the page stays
        // open.
        type(name, R.id.et_update_name, "  ");
        name.findViewById(R.id.tv_item_right).performClick();
        assertEquals(name.getString(R.string.navigate_not_null), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        type(name, R.id.et_update_name, "风驰电掣");
        name.findViewById(R.id.tv_item_right).performClick();
        waitFor("the new name", name::isFinishing);
        // Robolectric does not pass results between activities by itself, so the name page's
        // result code is delivered to the profile page by hand and the looper is idled to run its
        // refresh.
        shadowOf(info).receiveResult(nameRequest, shadowOf(name).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("风驰电掣", text(info, R.id.tv_setting_name));
        waitFor("the home screen's name", () -> "风驰电掣".equals(text(main, R.id.tv_drawer_name)));

        // gender, from the two-button chooser
        int toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.rl_setting_sex).performClick();
        // This button of the gender chooser yields the female label here and the value "2" on the
        // server below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture_take).performClick();
        awaitToast(toasts, saved);
        assertEquals(info.getString(R.string.setting_gender_fmale), text(info, R.id.tv_setting_sex));

        // birthday, confirming the date the picker offers
        toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.rl_setting_birthday).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof DatePicker);
        // clickText searches the picker's whole view tree for the confirm label; nothing else is
        // chosen, so the date saved is the one the picker offers first.
        clickText(picker.getWindow().getDecorView(), "确定");
        awaitToast(toasts, saved);
        assertEquals("2018-01-01", text(info, R.id.tv_setting_birthday));

        // city, from a location fix
        toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.rl_setting_city).performClick();
        // On the city chooser the album button triggers the location fix built from the
        // amap.location coordinates.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture_album).performClick();
        awaitToast(toasts, saved);
        assertEquals("上海市", text(info, R.id.tv_setting_city));

        // avatar: a gallery photo, cropped, uploaded
        toasts = ShadowToast.shownToastCount();
        info.findViewById(R.id.rl_setting_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture_album).performClick();
        Intent gallery = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // DCIM lies inside the temporary external folder the base class set up, so the file is
        // deleted after the test.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "me.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), "the whole photo".getBytes(StandardCharsets.UTF_8));
        // The gallery's reply carries a file Uri; idling lets the page react by starting the crop
        // screen.
        shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent crop = shadowOf(info).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop input must be the FileProvider content Uri for the same file under this
        // authority, not the raw file Uri the gallery returned.
        assertEquals(FileProvider.getUriForFile(app, "com.quavitec.motohud.fileprovider", photo), crop.getData());
        // the crop screen writes its square where it was asked to
        byte[] cropped = "the cropped square".getBytes(StandardCharsets.UTF_8);
        // The page reads the crop from the file named by EXTRA_OUTPUT, so writing the bytes there
        // plays the crop screen's part before its result is delivered.
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), cropped);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        awaitToast(toasts, saved);

        // The server's record after all edits; downloading the avatar URL and comparing bytes
        // proves the cropped square was uploaded, not the whole photo.
        JSONObject user = api("getInfos");
        assertEquals("风驰电掣", user.getString("name"));
        assertEquals("2", user.getString("gender"));
        assertEquals("2018-01-01", user.getString("birthday"));
        assertEquals("上海市", user.getString("address"));
        assertEquals(user.getString("avatar"), helper.getUserImage());
        assertArrayEquals(cropped, read(new URL(user.getString("avatar")).openStream()));

        // the camera, once its access is granted; the page is left before the upload ends, and the
        // avatar is still set
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        info.findViewById(R.id.rl_setting_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture_take).performClick();
        grantAsked(info);
        Intent camera = shadowOf(info).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        crop = shadowOf(info).getNextStartedActivity();
        byte[] second = "the second square".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), second);
        // The collector is registered before the crop result so the refresh event sent when the
        // upload ends is caught even though the page is closed straight after.
        List<UserDataRefreshEvent> refreshed = collectEvents(UserDataRefreshEvent.class);
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        close(info);
        // After the event the helper's stored avatar must equal the server's, and its URL must
        // serve the second square.
        waitFor("the second avatar", () -> !refreshed.isEmpty());
        assertEquals(api("getInfos").getString("avatar"), helper.getUserImage());
        assertArrayEquals(second, read(new URL(helper.getUserImage()).openStream()));

        // the gallery, once its access is granted; then a location fix asked for on a page that is
        // left at once goes nowhere
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.findViewById(R.id.iv_diawer_icon).performClick();
        SettingActivity again = follow(main, SettingActivity.class);
        again.findViewById(R.id.rl_setting_icon).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture_album).performClick();
        grantAsked(again);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(again).getNextStartedActivity().getAction());
        // The city request is made and its page closed at once; idling runs any reply that arrives
        // afterwards, and an exception raised by it would fail the test.
        again.findViewById(R.id.rl_setting_city).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture_album).performClick();
        close(again);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user allows what the page asked for last. */
    private void grantAsked(Activity page) {
        // Takes the page's last permission request, grants it in the app first so permission
        // checks inside the callback see it, then calls the callback with every result set to
        // GRANTED, as the system does after the user agrees.
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
    }

    @Test
    public void settingsPageOpensAccountAndAboutAndTurnsTheVirtualKeysOnAndOff() throws Exception {
        startHud();
        Main2Activity main = home("13900009001");
        main.findViewById(R.id.ly_drawer_setting).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);

        settings.findViewById(R.id.rl_setting_account).performClick();
        // Each settings row opens another SettingActivity; page() tells which one by the fragment
        // in its ly_setting container.
        assertTrue(page(follow(settings, SettingActivity.class)) instanceof AccountSettingFragment);
        settings.findViewById(R.id.rl_setting_about).performClick();
        assertTrue(page(follow(settings, SettingActivity.class)) instanceof AboutFragment);

        Switch virtualKey = settings.findViewById(R.id.sw_setting_virtual_key);
        virtualKey.performClick();
        // The default passed is the opposite of the expected value (false, then true), so a
        // missing setting makes the assertion fail rather than pass.
        assertTrue(helper.getSettingBoolean(KeyFloatView.VIRTUAL_KEY, false));
        // keyPadShown() scans the windows added through the window manager, because the key pad is
        // shown as a window of its own, not inside the activity.
        waitFor("the virtual key pad", () -> keyPadShown());
        virtualKey.performClick();
        assertFalse(helper.getSettingBoolean(KeyFloatView.VIRTUAL_KEY, true));
        waitFor("the key pad to go", () -> !keyPadShown());
    }

    @Test
    public void updateFoundAfterStartIsDownloadedAndInstalledAndAboutOffersTheInstall() throws Exception {
        // No HUD here; the update dialog comes from the version check the app makes after start.
        Main2Activity main = home("13900010001");
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        JSONObject release = api("version");
        assertEquals(release.getString("content"), ((TextView) update.findViewById(R.id.tv_tip_content)).getText().toString());
        update.findViewById(R.id.tv_tip_confim).performClick();
        // The expected package path is the public Downloads folder plus a fixed prefix, the
        // release name from the server and ".apk".
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MotoEye_" + release.getString("name") + ".apk");
        Intent install = awaitInstall();
        assertFalse(update.isShowing());
        // The downloaded file must match the package file the server sends byte for byte, and the
        // install intent must point at it through the FileProvider.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/data/files/app.apk")), Files.readAllBytes(apk.toPath()));
        assertEquals(FileProvider.getUriForFile(app, "com.quavitec.motohud.fileprovider", apk), install.getData());

        // later, from the about page: the downloaded package is offered for install at once
        pause(main);
        main.findViewById(R.id.ly_drawer_setting).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        settings.findViewById(R.id.rl_setting_about).performClick();
        SettingActivity about = follow(settings, SettingActivity.class);
        about.findViewById(R.id.rl_our_updata).performClick();
        // The first dialog may still be the latest, so the wait requires a different
        // UpdateVersionDialog instance.
        waitFor("the about page's update dialog", () -> ShadowDialog.getLatestDialog() != update && ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
        TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_confim);
        // With the package already on disk, the confirm button reads as install and the
        // new-version marker shows; clicking it opens install again for the same Uri without
        // downloading.
        assertEquals(about.getString(R.string.tip_updata_install), confirm.getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.tv_our_new_version).getVisibility());
        confirm.performClick();
        assertEquals(install.getData(), awaitInstall().getData());
    }

    @Test
    public void feedbackWithAnImageReachesTheServerAndEmptyTextIsRefused() throws Exception {
        Main2Activity main = home("13900011001");
        main.findViewById(R.id.ly_drawer_online).performClick();
        SettingActivity feedback = follow(main, SettingActivity.class);

        // Sending with no text shows the input hint as a toast instead of posting anything.
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        assertEquals(feedback.getString(R.string.feedback_input_hint), ShadowToast.getTextOfLatestToast());

        feedback.findViewById(R.id.iv_online_suggest_one).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_select_picture_album).performClick();
        byte[] photo = "a photo of the broken mount".getBytes(StandardCharsets.UTF_8);
        // The picked file lies in the app's external cache folder, which is inside the temporary
        // external folder.
        File picked = new File(app.getExternalCacheDir(), "mount.jpg");
        Files.write(picked.toPath(), photo);
        Intent gallery = shadowOf(feedback).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(feedback).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();
        // After one image, its delete mark shows, the second slot's mark stays hidden and the
        // third slot is not yet shown.
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_online_delete_one).getVisibility());
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.iv_online_delete_two).getVisibility());
        assertEquals(View.INVISIBLE, feedback.findViewById(R.id.rl_online_three).getVisibility());

        type(feedback, R.id.et_online_content, "导航时抬头显示偶尔闪烁");
        // The second type button arrives on the server as type 1, as asserted below.
        feedback.findViewById(R.id.feedback_type_02).performClick();
        feedback.findViewById(R.id.btn_feedback_send).performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals(feedback.getString(R.string.thanks_feedback), ShadowToast.getTextOfLatestToast());
        List<JSONObject> received = servers.api.feedbacks();
        assertEquals(1, received.size());
        assertEquals("导航时抬头显示偶尔闪烁", received.get(0).getString("description"));
        assertEquals(1, received.get(0).getIntValue("type"));
        // The stored file URL must serve exactly the bytes of the picked image.
        assertArrayEquals(photo, read(new URL(received.get(0).getString("file")).openStream()));
    }

    @Test
    public void wechatPageShowsTheHudAndItsBindLinkBindsIt() throws Exception {
        startHud();
        Main2Activity main = home("13900013001");
        View entry = main.findViewById(R.id.ly_wechat_setting);
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        SettingActivity wechat = follow(main, SettingActivity.class);
        // The page first shows the unbound state, with the HUD's serial formatted into the
        // wx_dev_sn string.
        waitFor("the bind info", () -> text(wechat, R.id.tv_bond_state).equals(wechat.getString(R.string.dev_unbind)));
        String sn = String.format(wechat.getString(R.string.wx_dev_sn), "M6A1B2C3");
        assertEquals(sn, text(wechat, R.id.tv_bond_sn));

        wechat.findViewById(R.id.btn_wx_bind).performClick();
        // The bind link is opened through the application context as an ACTION_VIEW; fetching it
        // over HTTP plays the user's confirmation, and the reopened page then shows the bound
        // state.
        waitFor("the bind link", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // the user opens the link and confirms in WeChat
        read(new URL(link.getDataString()).openStream());

        // Clicking the entry again opens a fresh page that loads the bind state anew.
        entry.performClick();
        SettingActivity again = follow(main, SettingActivity.class);
        waitFor("the bound state", () -> text(again, R.id.tv_bond_state).equals(again.getString(R.string.dev_binded)));
        assertEquals(sn, text(again, R.id.tv_bond_sn));

        // a new link asked for on a page that is left at once is not opened
        again.findViewById(R.id.btn_wx_bind).performClick();
        close(again);
        // Waits until the app's HTTP client has no calls running, so the reply has arrived before
        // the looper is idled and delivers it to the closed page.
        waitFor("the link's reply", () -> NetWorkUtils.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The drawer's help row opens the help centre page. */
    @Test
    public void drawerHelpOpensTheHelpPage() throws Exception {
        // Default qualifiers are in use, so the help page is expected to load the English language
        // parameter.
        Main2Activity main = home("13900001212");
        main.findViewById(R.id.ly_drawer_help).performClick();
        WebViewActivity page = follow(main, WebViewActivity.class);
        WebView web = page.findViewById(R.id.web_main);
        // The WebView shadow records the last URL passed to it, so the page must load the help URL
        // itself.
        assertEquals("https://help.example/module?language=en", shadowOf(web).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- helpers

    /** Runs one of the app's controller calls and waits for its reply. */
    private Message call(Function<Message, Object> request) throws InterruptedException {
        // A one-element array lets the handler's lambda hand the reply out; Message.obtain copies
        // it because the original is recycled once handleMessage returns.
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper(), m -> { reply[0] = Message.obtain(m); return true; });
        // The request gets the handler's message to send back as its reply; what it returns is
        // ignored.
        request.apply(handler.obtainMessage());
        waitFor("the reply", () -> reply[0] != null);
        return reply[0];
    }

    /** Reads the signed-in user's state from the stand-in API, as another of the user's phones would. */
    private JSONObject api(String name) throws Exception {
        // Queries the server directly on the loopback, outside the app, with the token the app
        // saved after login as the Authorization header.
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + servers.api.port() + "/api/" + name).openConnection();
        http.setRequestMethod("POST");
        http.setRequestProperty("Authorization", helper.getAppToken());
        JSONObject envelope = JSON.parseObject(new String(read(http.getInputStream()), StandardCharsets.UTF_8));
        // A status of 1 is treated as success; the server's message becomes the failure text
        // otherwise.
        assertEquals(envelope.getString("message"), 1, envelope.getIntValue("status"));
        return envelope.getJSONObject("data");
    }

    private static byte[] read(InputStream in) throws Exception {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies until read returns -1; with an 8192-byte buffer, read never returns 0.
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * The fragment in ly_setting decides which page a SettingActivity is showing.
     */
    private static Fragment page(SettingActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.ly_setting);
    }

    private boolean keyPadShown() {
        // Only key pad views still attached to a window count, so a removed pad reads as hidden.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.key_pad_view) != null && view.isAttachedToWindow()) return true;
        }
        return false;
    }

    /** Waits for the install screen the service opens for the downloaded package. */
    private Intent awaitInstall() throws InterruptedException {
        // Peeking waits without taking the intent; getting it then removes it, so a later
        // awaitInstall sees only a new install screen.
        waitFor("the install screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // This MIME type marks the data as an Android package for the installer.
        assertEquals("application/vnd.android.package-archive", install.getType());
        return install;
    }

    /** Android pauses a screen when the user leaves it for another. */
    private void pause(Activity screen) {
        // Only pause is called, not stop; teardown still runs the full shutdown for this
        // controller.
        for (ActivityController<?> controller : screens) {
            if (controller.get() == screen) controller.pause();
        }
    }

    private static void awaitToast(int before, String text) throws InterruptedException {
        // Waits for any new toast, then requires the latest one to carry the text; a different
        // toast arriving first fails the assertion.
        waitFor("the toast " + text, () -> ShadowToast.shownToastCount() > before);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static void clickText(View root, String label) {
        // contentEquals also compares styled text; the walk is depth-first and clicks every
        // TextView with that exact label, not only the first.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), label);
        }
    }

    private static int icon(Main2Activity main, int id) {
        // getCreatedFromResId returns the resource id the shown drawable was loaded from, so
        // states compare by id.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
