/*
 * Drives BleCentreManager through one connect, one disconnect by the user and one connect that
 * times out, and checks the StateChangeEvents it posts on the EventBus. The Robolectric shadow of
 * a remote device supplies the GATT connection changes. The timeout is reached by moving the main
 * looper's clock on. Each event is checked right after the call that causes it, so it must already
 * be collected by then.
 */
package com.quavitec.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Looper;

import com.quavitec.bluetooth.event.StateChangeEvent;
import com.quavitec.motohud.JobTestBase;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BleCentreManager posts a StateChangeEvent with the old and the new state on every change of the link. */
@RunWith(RobolectricTestRunner.class)
public class BleCentreManagerStateTest extends JobTestBase {

    private static final String ADDRESS = "00:11:22:AA:BB:CC";
    private final List<StateChangeEvent> events = collectEvents(StateChangeEvent.class);

    /**
     * Reads the event at position index in arrival order. isConnected must be true exactly when
     * the new state is STATE_CONNECTED and false for every other state.
     */
    private void assertEvent(int index, int oldState, int newState) {
        StateChangeEvent event = events.get(index);
        assertEquals("old state of event " + index, oldState, event.oldState);
        assertEquals("new state of event " + index, newState, event.newState);
        assertEquals(newState == BluetoothProfile.STATE_CONNECTED, event.isConnected);
    }

    @Test
    public void connectDisconnectAndTimeoutPostOldAndNewState() {
        // Taken only after JobTestBase has cleared the static instance, so the manager starts
        // disconnected whatever an earlier test left.
        BleCentreManager manager = BleCentreManager.getInstance(app);
        assertEquals(BluetoothProfile.STATE_DISCONNECTED, manager.getCurrentState());
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(ADDRESS);

        assertTrue(manager.connectDevice(ADDRESS));
        assertEvent(0, BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_CONNECTING);

        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        assertEvent(1, BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_CONNECTED);
        assertEquals(ADDRESS, events.get(1).deviceAddress);
        assertTrue(manager.isConnected());

        // The user's stop comes before the link drops, so the disconnect event carries the user
        // flag and no automatic reconnect.
        assertTrue(manager.stopConnectByUser());
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        assertEvent(2, BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED);
        assertTrue(events.get(2).isDisconnectbyUser);
        assertFalse(events.get(2).isAutoReConnect);
        assertFalse(manager.isConnected());

        // no answer from the device: the 30 s timeout gives up and counts the failure
        assertTrue(manager.connectDevice(ADDRESS));
        assertEvent(3, BluetoothProfile.STATE_DISCONNECTED, BluetoothProfile.STATE_CONNECTING);
        // 31 s of looper time passes the 30 s timeout with a second to spare, and no real time
        // goes by.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEvent(4, BluetoothProfile.STATE_CONNECTING, BluetoothProfile.STATE_DISCONNECTED);
        assertEquals(1, events.get(4).connectFailCount);
        assertFalse(events.get(4).isDisconnectbyUser);
        // Exactly five events: neither disconnect may be followed by any further event.
        assertEquals(5, events.size());
    }
}
