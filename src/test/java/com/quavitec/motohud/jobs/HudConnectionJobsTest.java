package com.quavitec.motohud.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Switch;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.R;
import com.quavitec.motohud.view.ConnectActivity;
import com.quavitec.motohud.view.Main2Activity;
import com.quavitec.motohud.view.SettingActivity;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Jobs 15, 16, 17, 18 and 20: the HUD's connection page and its tabs, and the virtual key pad. */
@RunWith(RobolectricTestRunner.class)
public class HudConnectionJobsTest extends JobTestBase {

    @Test
    public void hostPageDisconnectsAndForgetsTheHud() throws Exception {
        startHud();
        // the phone paired with the HUD's audio side when it was first connected
        BluetoothDevice audio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(hudInfo("btMac"));
        shadowOf(audio).setCreatedBond(true);
        shadowOf(audio).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(audio));
        helper.saveAudioAddress(audio.getAddress());
        Main2Activity main = home("13900015001");

        main.findViewById(R.id.tv_main_connect).performClick();
        ConnectActivity connect = follow(main, ConnectActivity.class);
        waitFor("the HUD's name", () -> "MotoHUD-M6".equals(text(connect, R.id.tv_result_host_name)));
        connect.findViewById(R.id.btn_result_cancel_connect).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor("the HUD to be let go", () -> !hud.isConnected());
        assertTrue(hud.lastCommand(1015) != null);
        waitFor("the page to close", connect::isFinishing);
        assertNull(helper.getBleAddress());
        assertEquals(BluetoothDevice.BOND_NONE, audio.getBondState());
        assertEquals(R.mipmap.ic_host_disconn, icon(main, R.id.iv_state_host));
        // the app no longer reconnects to it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(hud.isConnected());
    }

    private String hudInfo(String key) {
        return hud.deviceInfo().getString(key);
    }

    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
