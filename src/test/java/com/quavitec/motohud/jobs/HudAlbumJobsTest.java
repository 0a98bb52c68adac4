/*
 * Robolectric tests that drive the album screens against the HUD started by JobTestBase, checking
 * results in the views and in real files under hud.sdCard() and AlbumUtils' paths. openAlbum walks
 * from the home screen through the hotspot join to the album page and waits until it shows three
 * photos. openGrid opens one category page and waits until its grid has a first cell and no dialog
 * is showing. tap clicks a cell once it is bound. The one-slot page array lets openGrid hand the
 * opened SettingItemActivity back alongside the grid it returns.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.dialog.PhotoShowDialog;
import com.quavitec.motohud.view.AlbumStartActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.MainFunctionActivity;
import com.quavitec.motohud.view.SettingItemActivity;
import com.quavitec.motohud.view.VideoPlayActivity;
import com.quavitec.motohud.wifi.AlbumUtils;
import com.quavitec.motohud.wifi.WifiDataOperate;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The HUD's album past listing and one photo download: a video download and playback, photo preview, delete, the HUD's question, leaving. */
@RunWith(RobolectricTestRunner.class)
public class HudAlbumJobsTest extends JobTestBase {

    /**
     * File names in the HUD's Camera folder. The delete step relies on grid position 0 being
     * PHOTOS[0] and position 1 being PHOTOS[1], and the album's first count of 3 matches these
     * three names.
     */
    private static final String[] PHOTOS = {"IMG_20240503_074500.jpg", "IMG_20240502_183000.jpg", "IMG_20240501_101500.jpg"};

    /** From the home screen's album tile, through joining the HUD's hotspot, to the album page with its counts. */
    private MainFunctionActivity openAlbum(String phone) throws Exception {
        // The HUD is started before the home screen is opened, as in every test here that talks to
        // the HUD.
        startHud();
        Main2Activity main = home(phone);
        main.findViewById(R.id.ly_album).performClick();
        // The album tile starts the start page first, not the album; follow returns the activity
        // of that class which main started.
        AlbumStartActivity start = follow(main, AlbumStartActivity.class);
        // The album page is started only after the start page has joined the HUD's hotspot.
        joinHudHotspot(start);
        MainFunctionActivity album = follow(start, MainFunctionActivity.class);
        // The counts arrive from the HUD asynchronously, so the test polls the photo count until
        // it reads 3.
        waitFor("the photo count", () -> "3".equals(text(album, R.id.tv_album_camera_sd)));
        return album;
    }

    /** Opens a category's grid and waits for its first cells. */
    private RecyclerView openGrid(MainFunctionActivity album, int category, SettingItemActivity[] page) throws Exception {
        album.findViewById(category).performClick();
        // page is a one-slot out-parameter: the caller reads the started page from page[0],
        // because the method returns only the grid.
        page[0] = follow(album, SettingItemActivity.class);
        RecyclerView grid = page[0].findViewById(R.id.recycler_view);
        // A view holder at position 0 means the adapter has data and at least one cell has been
        // laid out.
        waitFor("the grid", () -> grid.findViewHolderForAdapterPosition(0) != null);
        // the thumbnail sync dialog keeps the grid out of reach until it closes
        waitFor("the thumbnails", () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return grid;
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions not yet laid out, so the wait
     * keeps the click from dereferencing null.
     */
    private static void tap(RecyclerView grid, int position) throws Exception {
        waitFor("the cell", () -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * A video cell tapped with no local copy is downloaded into AlbumUtils.pathVideo. Tapped again
     * once the copy exists, it opens the player on that file.
     */
    @Test
    public void videoDownloadsFromTheHudAndPlays() throws Exception {
        MainFunctionActivity album = openAlbum("13900007201");
        // The album page counts one video on the HUD's card.
        assertEquals("1", text(album, R.id.tv_album_video_sd));
        File onHud = new File(hud.sdCard(), "Camera/VID_20240501_102000.mp4");
        File saved = new File(AlbumUtils.pathVideo, onHud.getName());
        // A copy left by an earlier run is removed, so the first tap has to download and the wait
        // below cannot pass early.
        Files.deleteIfExists(saved.toPath());

        SettingItemActivity[] page = new SettingItemActivity[1];
        RecyclerView grid = openGrid(album, R.id.rl_album_video_sd, page);
        tap(grid, 0);
        waitFor("the download", saved::exists);
        // The downloaded file must match the HUD's file byte for byte.
        assertArrayEquals(Files.readAllBytes(onHud.toPath()), Files.readAllBytes(saved.toPath()));

        // the downloaded video plays from the phone
        tap(grid, 0);
        VideoPlayActivity player = follow(page[0], VideoPlayActivity.class);
        // The player receives the phone's path, not the HUD's, in the VIDEO_PATH extra, and shows
        // the bare file name.
        assertEquals(saved.getAbsolutePath(), player.getIntent().getStringExtra("VIDEO_PATH"));
        assertEquals(onHud.getName(), text(player, R.id.surface_tv_sort));
    }

    /** With the Bluetooth service stopped by the system, the start page is still left once quitting is confirmed. */
    @Test
    public void startPageIsLeftAfterConfirmingWithTheBluetoothServiceGone() throws Exception {
        startHud();
        Main2Activity main = home("13900007203");
        main.findViewById(R.id.ly_album).performClick();
        AlbumStartActivity start = follow(main, AlbumStartActivity.class);
        // The first entry of services is destroyed and dropped from the list, so the page keeps
        // running without it.
        services.remove(0).destroy();
        start.onBackPressed();
        // In this quit dialog the view with id tv_tip_cancel carries the confirm text, as the last
        // test asserts, so clicking it confirms quitting.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_cancel).performClick();
        // After confirming, back is pressed a second time; only then must the page be finishing.
        start.onBackPressed();
        assertTrue(start.isFinishing());
    }

    /** The same for the album page. */
    @Test
    public void albumIsLeftAfterConfirmingWithTheBluetoothServiceGone() throws Exception {
        MainFunctionActivity album = openAlbum("13900007204");
        services.remove(0).destroy();
        album.findViewById(R.id.iv_fun_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_cancel).performClick();
        // iv_fun_back is the album page's own back button. The second click follows the confirmed
        // dialog, as on the start page.
        album.findViewById(R.id.iv_fun_back).performClick();
        assertTrue(album.isFinishing());
    }

    /**
     * One local copy of PHOTOS[1] is set up and previewed. Then PHOTOS[0] is deleted on the HUD,
     * the HUD's hotspot question is answered, and quitting the album must leave the phone's access
     * point closed.
     */
    @Test
    public void photoPreviewDeleteHudQuestionAndLeaving() throws Exception {
        MainFunctionActivity album = openAlbum("13900007202");
        // one photo was downloaded on an earlier visit
        AlbumUtils.pathImage.mkdirs();
        // All three names are cleared first, so exactly one local copy exists whatever earlier
        // runs left behind.
        for (String name : PHOTOS) {
            Files.deleteIfExists(new File(AlbumUtils.pathImage, name).toPath());
        }
        Files.copy(new File(hud.sdCard(), "Camera/" + PHOTOS[1]).toPath(), new File(AlbumUtils.pathImage, PHOTOS[1]).toPath(),
                StandardCopyOption.REPLACE_EXISTING);

        SettingItemActivity[] page = new SettingItemActivity[1];
        RecyclerView grid = openGrid(album, R.id.rl_album_camera_sd, page);
        SettingItemActivity photos = page[0];
        // Position 1 is PHOTOS[1], the one photo with a local copy.
        tap(grid, 1);
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PhotoShowDialog);
        assertTrue(preview.isShowing());
        // The pager holds a single page, matching the single local copy made above.
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp)).getAdapter().getCount());
        preview.dismiss();

        // edit, pick the newest photo, delete it
        photos.findViewById(R.id.tv_item_right).performClick();
        // Runs the main-looper work posted by the edit tap, so the grid is already in edit mode
        // when cell 0 is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        tap(grid, 0);
        photos.findViewById(R.id.ly_album_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        File deleted = new File(hud.sdCard(), "Camera/" + PHOTOS[0]);
        // The success toast signals that the HUD has answered. Only then is its card checked:
        // PHOTOS[0] gone, PHOTOS[1] kept.
        waitFor("the delete result", () -> app.getString(R.string.album_delete_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(deleted.exists());
        assertTrue(new File(hud.sdCard(), "Camera/" + PHOTOS[1]).exists());
        // The album page below refreshes its photo count from 3 to 2.
        waitFor("the new photo count", () -> "2".equals(text(album, R.id.tv_album_camera_sd)));

        // the HUD asks whether the album sharing is open on the phone
        hud.askPhoneHotspot();
        // phoneHotspotOpen stays null until the app answers, so the wait polls for any answer and
        // the assertion then checks that it is true.
        waitFor("the answer to the HUD", () -> hud.phoneHotspotOpen() != null);
        assertTrue(hud.phoneHotspotOpen());

        // leaving the album, after confirming, closes the HUD's hotspot
        photos.findViewById(R.id.iv_item_back).performClick();
        album.findViewById(R.id.iv_fun_back).performClick();
        TextView quit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_cancel);
        assertEquals(app.getString(R.string.comfirm), quit.getText().toString());
        quit.performClick();
        // Finishing is awaited because quitting runs asynchronously. Afterwards WifiDataOperate
        // must report the access point closed.
        waitFor("the album to close", album::isFinishing);
        assertFalse(WifiDataOperate.isApOpen());
    }
}
