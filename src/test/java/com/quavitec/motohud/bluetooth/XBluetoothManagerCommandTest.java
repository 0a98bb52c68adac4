package com.quavitec.motohud.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.navi.model.NaviLatLng;
import com.quavitec.bluetooth.BleCentreManager;
import com.quavitec.motohud.event.CommandEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** XBluetoothManager requests become CommandEvents whose command goes over the air as {"type":N,"content":{...}}. */
@RunWith(RobolectricTestRunner.class)
public class XBluetoothManagerCommandTest {

    private static final String ADDRESS = "00:11:22:AA:BB:CC";
    private final List<CommandEvent> commands = new ArrayList<>();

    @Subscribe
    public void onCommandEvent(CommandEvent event) {
        commands.add(event);
    }

    @Before
    public void setUp() throws Exception {
        // the manager is a process-wide singleton; each test gets one on its own application
        Field instance = BleCentreManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        XBluetoothManager.close();
    }

    /** The JSON BleCommService.onCommandEvent writes to the device, parsed back. */
    private JSONObject wire(int index, int type) {
        JSONObject root = JSON.parseObject(JSON.toJSONString(commands.get(index).command));
        assertEquals(new HashSet<>(Arrays.asList("type", "content")), root.keySet());
        assertEquals(type, root.getIntValue("type"));
        return root.getJSONObject("content");
    }

    @Test
    public void commandsNeedTheLinkAndCarryTypeAndContent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH);
        // as BleCommService.onCreate hands its manager over
        BleCentreManager manager = BleCentreManager.getInstance(RuntimeEnvironment.getApplication());
        XBluetoothManager.initalizied(manager);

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
        JSONObject time = wire(0, 1017);
        assertEquals(TimeZone.getDefault().getID(), time.getString("tZone"));
        assertTrue(time.getString("time").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));

        XBluetoothManager.setNavigateRoute("22.54", "114.05", "起点", "22.60", "114.10", "终点", "r-7",
                Arrays.asList(new NaviLatLng(22.57, 114.07)), null);
        JSONObject route = wire(1, 4003);
        assertEquals("终点", route.getJSONObject("endPoint").getString("name"));
        assertEquals("22.54", route.getJSONObject("startPoint").getString("lat"));
        assertEquals("r-7", route.getString("routeID"));
        JSONArray way = route.getJSONArray("wayPoints");
        assertEquals(1, way.size());
        assertEquals(114.07, way.getJSONObject(0).getDoubleValue("lon"), 1e-9);
        assertEquals(2, commands.size());
    }
}
