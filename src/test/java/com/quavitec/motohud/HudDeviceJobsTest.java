/*
 * Runs three jobs against a HudDevice: finding and connecting it from the connect page, changing a
 * setting on the settings page, and downloading a photo from its album over its hotspot. Each test
 * drives real activities and BleCommService through Robolectric. The HUD and StubServers answer on
 * other threads, so every step is polled with waitFor. The HUD started here is stopped by
 * JobTestBase through the inherited hud field.
 */
package com.quavitec.motohud;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.bluetooth.bean.BlueDevice;
import com.quavitec.motohud.constant.PageConstants;
import com.quavitec.motohud.service.BleCommService;
import com.quavitec.motohud.stub.HudDevice;
import com.quavitec.motohud.view.AlbumStartActivity;
import com.quavitec.motohud.view.ConnectActivity;
import com.quavitec.motohud.view.MainFunctionActivity;
import com.quavitec.motohud.view.SettingItemActivity;
import com.quavitec.motohud.wifi.AlbumUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** With the stand-in HUD: find and connect it, change a HUD setting, download from its album. */
@RunWith(RobolectricTestRunner.class)
public class HudDeviceJobsTest extends JobTestBase {

    @Before
    public void setUp() throws Exception {
        // a logged-in user: the HUD info request carries the uid and the HUD code
        helper.saveAppID("7");
        helper.saveHostCode("c0de");
        hud = new HudDevice();
        hud.start();
    }

    /** BleCommService reconnects to the stored HUD, as after the first pairing. */
    private void connectStoredHud() throws InterruptedException {
        // The address is saved before the service is created, so the service finds a stored HUD to
        // reconnect to. The wait ends once the HUD's model has been saved.
        helper.saveBleAddress(hud.getAddress());
        services.add(Robolectric.buildService(BleCommService.class).create());
        waitFor("the HUD's info", () -> "M6".equals(helper.getDeviceModel()));
    }

    @Test
    public void hostPageFindsConnectsAndShowsTheHud() throws Exception {
        services.add(Robolectric.buildService(BleCommService.class).create());
        ConnectActivity connect = open(ConnectActivity.class, null);
        ListView list = connect.findViewById(R.id.lv_main_blue_search);
        // More than one entry must appear, but only the first is checked as the HUD.
        waitFor("the scan result", () -> list.getAdapter().getCount() > 1);
        BlueDevice found = (BlueDevice) list.getAdapter().getItem(0);
        assertEquals("MotoHUD-M6", found.name);

        // Clicking the first entry connects to it. The page then fills in the HUD's name, battery,
        // versions and type, and the address ends up stored in helper.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        waitFor("the HUD's name", () -> "MotoHUD-M6".equals(text(connect, R.id.tv_result_host_name)));
        assertEquals("86%", text(connect, R.id.tv_result_host_lost_power));
        assertEquals("1.4.2", text(connect, R.id.tv_result_host_version));
        assertEquals("2.1.0", text(connect, R.id.tv_result_sys_version));
        assertEquals("M6", text(connect, R.id.tv_result_host_type));
        assertEquals(hud.getAddress(), helper.getBleAddress());
        // Both values were saved in setUp, so they show the request was built from the stored user
        // data.
        assertEquals("7", hud.lastCommand(1000).getString("uid"));
        assertEquals("c0de", hud.lastCommand(1000).getString("code"));
    }

    @Test
    public void hudSettingChangedOnTheSettingsPageReachesTheHud() throws Exception {
        connectStoredHud();
        Intent open = new Intent(app, MainFunctionActivity.class).putExtra("id", PageConstants.MAIN_FUNCTION_SETTING).putExtra("title", "HUD");
        MainFunctionActivity page = open(MainFunctionActivity.class, open);
        // Waiting for the host name makes sure the HUD's settings have reached the page before the
        // switch is read.
        waitFor("the HUD's settings", () -> "MotoHUD-M6".equals(helper.getHostName()));
        CompoundButton timeFormat = page.findViewById(R.id.sw_host_time);
        // The switch starts checked. One click turns it off, and the HUD's timeset must then
        // become 0.
        assertTrue(timeFormat.isChecked());

        timeFormat.performClick();
        waitFor("the time format on the HUD", () -> hud.settings().getIntValue("timeset") == 0);
    }

    @Test
    public void albumListsTheHudPhotosAndDownloadsOne() throws Exception {
        connectStoredHud();
        AlbumStartActivity start = open(AlbumStartActivity.class, null);
        joinHudHotspot(start);

        // AlbumStartActivity finishes after the hotspot is joined, and the intent it started opens
        // the album page.
        MainFunctionActivity album = open(MainFunctionActivity.class, shadowOf(start).getNextStartedActivity());
        // Only the photo count is awaited; the video and trip counts are read right after, so they
        // must have arrived with it.
        waitFor("the photo count", () -> "3".equals(text(album, R.id.tv_album_camera_sd)));
        assertEquals("1", text(album, R.id.tv_album_video_sd));
        assertEquals("1", text(album, R.id.tv_album_triprec_sd));
        // Opens the photo list; its started intent is followed on the next line.
        album.findViewById(R.id.rl_album_camera_sd).performClick();
        SettingItemActivity photos = open(SettingItemActivity.class, shadowOf(album).getNextStartedActivity());
        RecyclerView grid = photos.findViewById(R.id.recycler_view);
        waitFor("the photo grid", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // the thumbnail sync dialog keeps the grid out of reach until it closes
        waitFor("the thumbnails", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // the newest photo comes first; a copy already on the phone would open instead of downloading
        File saved = new File(AlbumUtils.pathImage, "IMG_20240503_074500.jpg");
        // Removing any earlier copy makes the click download rather than open, and lets the wait
        // below see the new file appear.
        Files.deleteIfExists(saved.toPath());
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        waitFor("the download", saved::exists);
        // The downloaded file must equal the one in the HUD's Camera folder byte for byte.
        assertArrayEquals(Files.readAllBytes(new File(hud.sdCard(), "Camera/IMG_20240503_074500.jpg").toPath()),
                Files.readAllBytes(saved.toPath()));
    }
}
