/*
 * Checks that XBluetoothManager refuses commands while BleCentreManager has no link. Once a
 * simulated GATT connection is up, it must post a CommandEvent whose command serialises to just a
 * type and a content object. The manager is handed to XBluetoothManager first, the link comes from
 * the Robolectric Bluetooth shadow, and the posted commands are collected from the EventBus.
 * XBluetoothManager is closed after each test.
 */
package com.quavitec.motohud.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.bluetooth.BleCentreManager;
import com.quavitec.motohud.JobTestBase;
import com.quavitec.motohud.event.CommandEvent;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** XBluetoothManager requests become CommandEvents whose command goes over the air as {"type":N,"content":{...}}. */
@RunWith(RobolectricTestRunner.class)
public class XBluetoothManagerCommandTest extends JobTestBase {

    private static final String ADDRESS = "00:11:22:AA:BB:CC";
    /**
     * Registered when the test instance is built; JobTestBase unregisters it afterwards.
     */
    private final List<CommandEvent> commands = collectEvents(CommandEvent.class);

    @After
    public void close() {
        XBluetoothManager.close();
    }

    /** The JSON BleCommService.onCommandEvent writes to the device, parsed back. */
    private JSONObject wire(int index, int type) {
        // Round-trips the command through fastjson, so the check sees the same keys as the JSON
        // text written to the device.
        JSONObject root = JSON.parseObject(JSON.toJSONString(commands.get(index).command));
        // Exactly these two keys, so no other field of the command may appear in the JSON.
        assertEquals(new HashSet<>(Arrays.asList("type", "content")), root.keySet());
        assertEquals(type, root.getIntValue("type"));
        return root.getJSONObject("content");
    }

    @Test
    public void commandsNeedTheLinkAndCarryTypeAndContent() throws Exception {
        // as BleCommService.onCreate hands its manager over
        BleCentreManager manager = BleCentreManager.getInstance(app);
        XBluetoothManager.initalizied(manager);

        // Without a link, sendPhoneTime returns without throwing, while sendCommand throws
        // XDisconnectException. Neither posts a CommandEvent.
        XBluetoothManager.sendPhoneTime(null);
        try {
            XBluetoothManager.sendCommand(1017, new JSONObject());
            fail("no link, no command");
        } catch (XDisconnectException expected) {
        }
        assertTrue(commands.isEmpty());

        manager.connectDevice(ADDRESS);
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS))
                .simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);

        XBluetoothManager.sendPhoneTime(null);
        // The first command after connecting must be type 1017 from sendPhoneTime, carrying the
        // default time zone's ID.
        JSONObject time = wire(0, 1017);
        assertEquals(TimeZone.getDefault().getID(), time.getString("tZone"));
        // Local time as year-month-day and hour:minute:second, every part zero-padded.
        assertTrue(time.getString("time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // Only one command, so connecting itself posts none.
        assertEquals(1, commands.size());
    }
}
