/*
 * Robolectric tests that open the HUD settings page from the home screen and change it through its
 * sub-pages and action rows. Each change is checked both in the page's text and in hud.settings(),
 * the HUD's JSON state. openSettings waits until the page shows the HUD's language, so later reads
 * start from the HUD's values. openRow, pick and done take one sub-page from opening to its
 * title-bar finish. HUD-side results are reached asynchronously and so always go through waitFor,
 * while view text is checked directly after a click.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.widget.WheelView;
import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.MainFunctionActivity;
import com.quavitec.motohud.view.SettingItemActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The HUD settings page's sub-pages and actions, each reaching the stand-in HUD. */
@RunWith(RobolectricTestRunner.class)
public class HudSettingsJobsTest extends JobTestBase {

    /** From the home screen's settings tile to the HUD settings page, filled from the HUD. */
    private MainFunctionActivity openSettings(String phone) throws Exception {
        startHud();
        Main2Activity main = home(phone);
        main.findViewById(R.id.ly_setting_main).performClick();
        MainFunctionActivity settings = follow(main, MainFunctionActivity.class);
        // The language row only reads 中文 once the HUD's settings have arrived, so this wait marks
        // the page as filled.
        waitFor("the HUD's settings", () -> "中文".equals(text(settings, R.id.tv_dev_language)));
        return settings;
    }

    /**
     * Clicks a row on the settings page and returns the SettingItemActivity it started; the row id
     * decides which sub-page it shows.
     */
    private SettingItemActivity openRow(MainFunctionActivity settings, int row) {
        settings.findViewById(row).performClick();
        return follow(settings, SettingItemActivity.class);
    }

    private static void pick(ListView list, int row) {
        // The row view is built from the adapter and passed in with position and id both set to
        // row. The list's item-click listener then runs as if the row were tapped, even if the row
        // is not laid out.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    /** Taps the page's "done" in the title bar; the page closes. */
    private static void done(SettingItemActivity page) {
        page.findViewById(R.id.tv_item_right).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Each sub-page's change must reach hud.settings() and then show on its row of the settings
     * page.
     */
    @Test
    public void subPagesChangeTheHudAndTheSettingsRows() throws Exception {
        MainFunctionActivity settings = openSettings("13900007101");

        // a choice page: the HUD's language
        SettingItemActivity language = openRow(settings, R.id.item_dev_language);
        // Row 1 of the choice list is the one the HUD stores as lan "en", and the row shows it as
        // English.
        pick(language.findViewById(R.id.chioce_item_list), 1);
        done(language);
        waitFor("the language on the HUD", () -> "en".equals(hud.settings().getString("lan")));
        assertEquals("English", text(settings, R.id.tv_dev_language));

        // the ambient light: flashing, on a timer from 20:00
        SettingItemActivity light = openRow(settings, R.id.item_light_am);
        // Before any change, the start time shows the HUD's 18:00.
        assertEquals("18:00", text(light, R.id.tv_start_time));
        light.findViewById(R.id.item_auto_time).performClick();
        // The auto-time row and row 2 of ls_content lead to amAuto 2 and amType 2 on the HUD,
        // checked below.
        pick(light.findViewById(R.id.ls_content), 2);
        light.findViewById(R.id.item_start_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Gives the picker 100 ms of main-looper time to lay out its wheels before a row height is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("18:00", ((TextView) picker.findViewById(R.id.tv_time)).getText().toString());
        WheelView hours = picker.findViewById(R.id.wh_hour);
        // One wheel row's height: the wheel's first child is a container whose first child is a
        // row.
        int row = ((ViewGroup) hours.getChildAt(0)).getChildAt(0).getHeight();
        // Scrolling down by two rows moves the hour from 18 to 20.
        hours.scrollBy(0, 2 * row);
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP ends the scroll so the wheel settles on a row; the 200 ms idle lets that
        // settling finish before confirming.
        hours.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        picker.findViewById(R.id.btn_confirm).performClick();
        assertEquals("20:00", text(light, R.id.tv_start_time));
        done(light);
        waitFor("the light on the HUD", () -> "20:00".equals(hud.settings().getString("amStart")));
        JSONObject hudNow = hud.settings();
        // amEnable 1 and the unchanged end time 06:00 show the HUD received the whole light
        // setting, not only the start time.
        assertEquals(1, hudNow.getIntValue("amEnable"));
        assertEquals(2, hudNow.getIntValue("amAuto"));
        assertEquals(2, hudNow.getIntValue("amType"));
        assertEquals("06:00", hudNow.getString("amEnd"));

        // the speed warning: the HUD's 50 km/h, switched on and raised to 70 km/h
        assertEquals(getString(R.string.unopen), text(settings, R.id.tv_host_is_speed));
        SettingItemActivity speed = openRow(settings, R.id.rl_host_speed);
        assertEquals("50km/h", text(speed, R.id.tv_speed));
        speed.findViewById(R.id.sw_speed).performClick();
        SeekBar speedBar = speed.findViewById(R.id.sb_speed);
        // The bar's progress maps one step to 1 km/h here: +20 turns the 50 shown into 70.
        speedBar.setProgress(speedBar.getProgress() + 20);
        assertEquals("70km/h", text(speed, R.id.tv_speed));
        done(speed);
        // The switch reaches the HUD as isSpeedWaring 1 and the bar as speedWaring 70; the row
        // then shows the speed instead of the off text.
        waitFor("the speed warning on the HUD", () -> hud.settings().getIntValue("isSpeedWaring") == 1);
        assertEquals(70, hud.settings().getIntValue("speedWaring"));
        assertEquals("70km/h", text(settings, R.id.tv_host_is_speed));

        // the display: automatic brightness off, brightness 9
        assertEquals(getString(R.string.setting_auto), text(settings, R.id.tv_host_is_display));
        SettingItemActivity display = openRow(settings, R.id.rl_host_display);
        CompoundButton auto = display.findViewById(R.id.sw_host_display_auto);
        // Automatic brightness starts on, which is why the row showed the auto text; the click
        // turns it off.
        assertTrue(auto.isChecked());
        auto.performClick();
        ((SeekBar) display.findViewById(R.id.sb_display)).setProgress(9);
        done(display);
        // lightMode 0 is automatic brightness off, and light 9 is the bar's value; the row then
        // shows the number instead of the auto text.
        waitFor("the brightness on the HUD", () -> hud.settings().getIntValue("lightMode") == 0);
        assertEquals(9, hud.settings().getIntValue("light"));
        assertEquals("9", text(settings, R.id.tv_host_is_display));
    }

    @Test
    public void actionsReachTheHud() throws Exception {
        MainFunctionActivity settings = openSettings("13900007102");

        // contacts: the HUD syncs them over the phone's hands-free link
        settings.findViewById(R.id.rl_host_synchronize).performClick();
        // The syncing toast shows at once; the success toast replaces it when the sync result
        // comes back.
        assertEquals(getString(R.string.setting_contact_syncing), ShadowToast.getTextOfLatestToast());
        waitFor("the sync result", () -> getString(R.string.setting_contact_sync_success).equals(ShadowToast.getTextOfLatestToast()));

        // firmware: the stand-in API offers a newer version than the HUD's 2.1.0
        assertEquals("2.1.0", text(settings, R.id.tv_host_setting_updata));
        // The tap compares the HUD's 2.1.0 with 2.2.0 from the update API, sets updateDevice to 1
        // on the HUD and toasts the new version.
        settings.findViewById(R.id.rl_host_updata).performClick();
        waitFor("the update on the HUD", () -> hud.settings().getIntValue("updateDevice") == 1);
        assertEquals(String.format(getString(R.string.setting_host_new_version_hint), "2.2.0"), ShadowToast.getTextOfLatestToast());

        // SD card format, after confirming
        assertTrue(countFiles(hud.sdCard()) > 0);
        settings.findViewById(R.id.rl_sdcard_reset).performClick();
        confirm();
        waitFor("the SD card format", () -> countFiles(hud.sdCard()) == 0);

        // factory reset, after confirming: the pending update is gone with the rest
        settings.findViewById(R.id.rl_host_reset).performClick();
        confirm();
        // A factory reset clears updateDevice back to 0, which is the value this wait watches.
        waitFor("the factory reset", () -> hud.settings().getIntValue("updateDevice") == 0);

        // a firmware check from a page that is left at once still starts the update
        settings.findViewById(R.id.rl_host_updata).performClick();
        // close finishes the page right after the tap, so the update has to reach the HUD even
        // with the page gone.
        close(settings);
        waitFor("the update on the HUD again", () -> hud.settings().getIntValue("updateDevice") == 1);
    }

    /** Taps the confirm button of the alert the page shows. */
    private static void confirm() {
        // The alert must already be showing; tv_tip_confim is the view the tests use to confirm
        // its action.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.findViewById(R.id.tv_tip_confim).performClick();
    }

    private static long countFiles(File dir) {
        // Files.walk holds directory handles open, so the stream is closed by try-with-resources.
        // Only regular files are counted, so a card whose folders survive a format still counts 0.
        try (Stream<java.nio.file.Path> files = Files.walk(dir.toPath())) {
            return files.filter(Files::isRegularFile).count();
        } catch (Exception e) {
            // Any I/O error while walking fails the test instead of returning a count.
            throw new AssertionError(e);
        }
    }

    private String getString(int id) {
        // Expected texts come from the app's resources, so they follow whatever language the app
        // runs in.
        return app.getString(id);
    }
}
