/*
 * Runs the connection page's tabs and the floating key pad against the simulated HUD. Each test
 * starts the HUD, logs in with its own phone number and opens ConnectActivity on the tab it needs.
 * It then acts and checks both sides: what the HUD received or stored, through lastCommand,
 * settings and deviceInfo, and what the screens show. Icons are compared through icon by the
 * resource id their drawable was created from. keyPad searches the views added through the window
 * manager, because the pad is not part of any activity's layout.
 */
package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.WifiData;
import com.quavitec.motohud.view.ConnectActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.SettingActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The HUD's connection page and its tabs, and the virtual key pad. */
@RunWith(RobolectricTestRunner.class)
public class HudConnectionJobsTest extends JobTestBase {

    @Test
    public void hostPageDisconnectsAndForgetsTheHud() throws Exception {
        startHud();
        // the phone paired with the HUD's audio side when it was first connected (and can unpair it)
        BluetoothDevice audio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(hudInfo("btMac"));
        shadowOf(audio).setCreatedBond(true);
        shadowOf(audio).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(audio));
        // The bond and the saved audio address are set before home() runs, so the app starts with
        // the audio side already known and bonded.
        helper.saveAudioAddress(audio.getAddress());
        Main2Activity main = home("13900015001");

        main.findViewById(R.id.tv_main_connect).performClick();
        ConnectActivity connect = follow(main, ConnectActivity.class);
        // Waiting for the name means the page holds the HUD's details before cancel is pressed.
        waitFor("the HUD's name", () -> "MotoHUD-M6".equals(text(connect, R.id.tv_result_host_name)));
        connect.findViewById(R.id.btn_result_cancel_connect).performClick();
        // This is the framework AlertDialog, matching the android.app import, so ShadowAlertDialog
        // finds it.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the HUD to be let go", () -> !hud.isConnected());
        // Only the arrival of command 1015 is checked, not its fields.
        assertNotNull(hud.lastCommand(1015));
        waitFor("the page to close", connect::isFinishing);
        // The cleared BLE address, the removed audio bond and the disconnected host icon together
        // show that the HUD was forgotten, not just dropped.
        assertNull(helper.getBleAddress());
        assertEquals(BluetoothDevice.BOND_NONE, audio.getBondState());
        assertEquals(R.mipmap.ic_host_disconn, icon(main, R.id.iv_state_host));
        // the app no longer reconnects to it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Idling thirty simulated seconds lets any reconnect scheduled on the main looper fire, so
        // a HUD that is still disconnected shows that none was aimed at it.
        assertFalse(hud.isConnected());
    }

    @Test
    public void controllerTabPairsShowsAndUnpairsTheHandlebarController() throws Exception {
        startHud();
        Main2Activity main = home("13900016001");
        main.findViewById(R.id.lv_dev_ct).performClick();
        ConnectActivity connect = follow(main, ConnectActivity.class);
        ListView found = connect.findViewById(R.id.lv_com);
        // The list fills to the HUD's two controllers, and the HUD must have received command 2001
        // on the way.
        waitFor("the controllers the HUD finds", () -> found.getAdapter().getCount() == 2);
        assertNotNull(hud.lastCommand(2001));

        // Clicks the second row, position 1, with a view built by the adapter, without relying on
        // the ListView's own children.
        found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
        waitFor("the paired controller", () -> "MotoCT-113F".equals(text(connect, R.id.tv_result_com_name)));
        // The name has to reach the HUD's own settings and not just the label, because the
        // reopened tab below asks the HUD for it.
        assertEquals("MotoCT-113F", hud.settings().getString("controlName"));
        assertEquals(connect.getString(R.string.com_con_com), text(connect, R.id.tv_com_con_success));
        assertEquals(connect.getString(R.string.com_battery_mid), text(connect, R.id.tv_result_com_ele));
        assertEquals(R.mipmap.ic_ct_selected, icon(connect, R.id.img_com_com));
        assertEquals(R.mipmap.ic_ct_conn, icon(main, R.id.iv_state_ct));

        // opened again, the tab asks the HUD for the paired controller
        connect.finish();
        main.findViewById(R.id.lv_dev_ct).performClick();
        ConnectActivity again = follow(main, ConnectActivity.class);
        waitFor("the paired controller's info", () -> "MotoCT-113F".equals(text(again, R.id.tv_result_com_name)));
        assertNotNull(hud.lastCommand(2003));

        again.findViewById(R.id.btn_com_search).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the search list back", () -> again.findViewById(R.id.lv_com).getVisibility() == View.VISIBLE);
        // An empty controlName on the HUD, the hidden info panel and a CT state of 0 in helper
        // show that the unpair went through on the HUD, the page and the app's stored state.
        assertEquals("", hud.settings().getString("controlName"));
        assertEquals(View.GONE, again.findViewById(R.id.incloud_com_info).getVisibility());
        assertEquals(0, helper.getCTState());
    }

    @Test
    public void wifiTabListsConnectsWithThePasswordAndDisconnectsTheHud() throws Exception {
        startHud();
        Main2Activity main = home("13900017001");
        main.findViewById(R.id.lv_dev_wifi).performClick();
        ConnectActivity connect = follow(main, ConnectActivity.class);
        // Before any search the tab reports no Wi-Fi connection.
        assertEquals(connect.getString(R.string.wifi_no_con), text(connect, R.id.tv_wifi_con_success));
        connect.findViewById(R.id.tv_wifi_search).performClick();
        ListView networks = connect.findViewById(R.id.ly_wifi);
        // More than three entries shows the list has filled, and row 1 is expected to be Garage in
        // the order the simulated HUD reports.
        waitFor("the HUD's Wi-Fi list", () -> networks.getAdapter().getCount() > 3);
        assertEquals("Garage", ((WifiData) networks.getAdapter().getItem(1)).ssid);

        networks.performItemClick(networks.getAdapter().getView(1, null, networks), 1, 1);
        // The start intent is kept because receiveResult below has to be given this same intent to
        // route the password page's result back.
        Intent open = shadowOf(connect).peekNextStartedActivityForResult().intent;
        SettingActivity password = follow(connect, SettingActivity.class);
        // a wrong password: the HUD refuses, the page stays
        type(password, R.id.et_wifi_input, "moto0000");
        password.findViewById(R.id.btn_wifi_con).performClick();
        // The fail toast is the HUD's refusal.
        waitFor("the HUD's answer", () -> connect.getString(R.string.fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(password.isFinishing());
        type(password, R.id.et_wifi_input, "moto8888");
        password.findViewById(R.id.btn_wifi_con).performClick();
        waitFor("the connection", password::isFinishing);
        // Only the second password brings the HUD onto Garage, as its device info shows.
        assertEquals("Garage", hudInfo("wifiName"));

        // The result is handed back by hand with the saved intent, and the looper is idled so the
        // page's result handling runs before its labels are read.
        shadowOf(connect).receiveResult(open, shadowOf(password).getResultCode(), shadowOf(password).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.format(connect.getString(R.string.wifi_connect_success), "Garage"), text(connect, R.id.tv_wifi_con_success));
        assertEquals(R.mipmap.ic_wifi_selected, icon(connect, R.id.img_com_wifi));
        assertEquals(R.mipmap.ic_wifi_conn, icon(main, R.id.iv_state_wifi));

        // Once connected, the search button turns into a disconnect button, and the same view is
        // clicked to drop the network.
        assertEquals(connect.getString(R.string.wifi_disconnect), text(connect, R.id.tv_wifi_search));
        connect.findViewById(R.id.tv_wifi_search).performClick();
        waitFor("the HUD to leave Garage", () -> hudInfo("wifiName").isEmpty());
        // Command 1010 carries the ssid being left.
        assertEquals("Garage", hud.lastCommand(1010).getString("ssid"));
        waitFor("the page to show it", () -> connect.getString(R.string.wifi_search).equals(text(connect, R.id.tv_wifi_search)));
        assertEquals(connect.getString(R.string.wifi_no_con), text(connect, R.id.tv_wifi_con_success));
        assertEquals(R.mipmap.ic_wifi_normal, icon(connect, R.id.img_com_wifi));
        assertEquals(R.mipmap.ic_wifi_disconn, icon(main, R.id.iv_state_wifi));
    }

    @Test
    public void intercomTabFollowsTheHudsIntercomLink() throws Exception {
        startHud();
        Main2Activity main = home("13900018001");
        main.findViewById(R.id.lv_dev_intercom).performClick();
        ConnectActivity connect = follow(main, ConnectActivity.class);
        assertEquals(connect.getString(R.string.dev_unconnect), text(connect, R.id.tv_intercom_con_state));
        assertEquals(R.mipmap.ic_tb_disable, icon(connect, R.id.iv_com_intercom));

        // setIntercom pushes the link state from the HUD, and the label joins the reported name, a
        // space and the connected text.
        hud.setIntercom(true, "Rider phone");
        String linked = "Rider phone " + connect.getString(R.string.dev_connected);
        waitFor("the intercom link", () -> linked.equals(text(connect, R.id.tv_intercom_con_state)));
        assertEquals(R.mipmap.ic_tb_selected, icon(connect, R.id.iv_com_intercom));

        // the page opened again shows the link the HUD reported
        connect.finish();
        main.findViewById(R.id.lv_dev_intercom).performClick();
        ConnectActivity again = follow(main, ConnectActivity.class);
        // Read at once without waiting: the new page has to show the state the app already holds
        // from the earlier report.
        assertEquals(linked, text(again, R.id.tv_intercom_con_state));
        assertEquals(R.mipmap.ic_tb_selected, icon(again, R.id.iv_com_intercom));

        hud.setIntercom(false, null);
        // The label falls back to the unconnected text when the HUD reports the link gone.
        waitFor("the link to drop", () -> again.getString(R.string.dev_unconnect).equals(text(again, R.id.tv_intercom_con_state)));
        assertEquals(R.mipmap.ic_tb_disable, icon(again, R.id.iv_com_intercom));
    }

    @Test
    public void virtualKeyPadReturnsWithTheHudAndSendsItsKeys() throws Exception {
        startHud();
        Main2Activity main = home("13900020001");
        // The last controller in screens is the home screen's; it is kept so the test can stop it
        // and later restart it as if the user had left it.
        ActivityController<?> homeScreen = screens.get(screens.size() - 1);
        main.findViewById(R.id.ly_drawer_setting).performClick();
        SettingActivity settings = follow(main, SettingActivity.class);
        // Stopping the home screen mirrors the settings page covering it, so the later restart and
        // resume are what mark the return.
        homeScreen.pause().stop();
        ((Switch) settings.findViewById(R.id.sw_setting_virtual_key)).performClick();
        waitFor("the key pad", () -> keyPad() != null);

        // the HUD is off for a while: the pad goes with it
        hud.stop();
        // The pad is searched for afresh on every check, because its window is taken away and
        // added again.
        waitFor("the key pad to go", () -> keyPad() == null);
        // idleFor moves the main looper's clock on, so any timers due within that minute run while
        // the HUD is unreachable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        // back on, the user returns to the home screen, the app reconnects and the pad comes back
        hud.start();
        settings.finish();
        homeScreen.restart().resume();
        // The reconnect is awaited before the pad, since the pad only comes back along with the
        // HUD.
        waitFor("the HUD again", hud::isConnected);
        waitFor("the key pad again", () -> keyPad() != null);

        View pad = keyPad();
        pad.findViewById(R.id.btn_camera).performClick();
        waitFor("the camera key on the HUD", () -> hud.lastCommand(8001) != null);
        assertEquals(132, hud.lastCommand(8001).getIntValue("key"));
        // the pad takes one tap per 300 ms, timed by the wall clock
        Thread.sleep(400);
        pad.findViewById(R.id.btn_up).performClick();
        // lastCommand(8001) still holds the camera key, so the wait is on the key value changing,
        // not on the command arriving.
        waitFor("the up key on the HUD", () -> hud.lastCommand(8001).getIntValue("key") == KeyEvent.KEYCODE_DPAD_UP);

        // the talk key is held, then let go
        View talk = pad.findViewById(R.id.btn_ptt);
        // Press and release each send their own 8002 command, told apart by isUp, which is
        // compared with KeyEvent's action constants.
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN));
        waitFor("the talk key down", () -> hud.lastCommand(8002) != null);
        assertEquals(131, hud.lastCommand(8002).getIntValue("key"));
        assertEquals(KeyEvent.ACTION_DOWN, hud.lastCommand(8002).getIntValue("isUp"));
        talk.dispatchTouchEvent(touch(MotionEvent.ACTION_UP));
        // As with the up key, the wait is on isUp changing, because the down command remains the
        // last one until the release arrives.
        waitFor("the talk key up", () -> hud.lastCommand(8002).getIntValue("isUp") == KeyEvent.ACTION_UP);
    }

    private static MotionEvent touch(int action) {
        // Down time and event time are both the current uptime, giving a single-pointer event at
        // (10, 10) in the view's coordinates with no meta state.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, 10, 10, 0);
    }

    /** The key pad BleCommService put over the screens, or null. */
    private View keyPad() {
        // Shadow.extract exposes Robolectric's record of views added through the window manager,
        // which is where the overlay is placed.
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            // Only a visible pad counts, so a pad that was hidden rather than removed reads as
            // gone.
            if (view.findViewById(R.id.key_pad_view) != null && view.getVisibility() == View.VISIBLE) return view;
        }
        return null;
    }

    private String hudInfo(String key) {
        return hud.deviceInfo().getString(key);
    }

    private static int icon(Activity screen, int id) {
        // getCreatedFromResId gives the resource id the drawable was loaded from, so screens are
        // checked against R.mipmap ids instead of pixels.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
