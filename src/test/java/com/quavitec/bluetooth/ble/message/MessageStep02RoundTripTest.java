/*
 * Sends messages through MessageStep02Sender and feeds each packet it writes into
 * MessageReceiver02, with an ArrayDeque standing between them. The loops receive one packet and
 * then call next, alternating until the deque is empty. After a round trip of two queued messages,
 * the test checks the length limit, which counts encoded bytes. It then checks that a gap in a
 * message's packets loses the whole message.
 */
package com.quavitec.bluetooth.ble.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavitec.bluetooth.ble.LargeDataException;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Protocol 02: MessageStepSender02 splits messages into 20-byte packets that MessageReceiver02 puts back together. */
@RunWith(RobolectricTestRunner.class)
public class MessageStep02RoundTripTest {

    /**
     * Builds a JSON text of exactly length characters: the 33-character prefix, then letters a to
     * z repeated up to length - 3, then 3 closing characters. json(300) is 33 + 264 + 3 = 300
     * characters, all ASCII, so 300 bytes.
     */
    private static String json(int length) {
        StringBuilder sb = new StringBuilder("{\"type\":4003,\"content\":{\"route\":\"");
        for (int i = 0; sb.length() < length - 3; i++) sb.append((char) ('a' + i % 26));
        return sb.append("\"}}").toString();
    }

    @Test
    public void queuedMessagesCrossPacketByPacketTooLongIsRefusedAndALostPacketDropsTheMessage() throws Exception {
        List<String> received = new ArrayList<>();
        MessageReceiver02 receiver = new MessageReceiver02(received::add);
        ArrayDeque<byte[]> air = new ArrayDeque<>();
        MessageStepSender02 sender = new MessageStepSender02(packet -> air.add(packet));

        List<Integer> results = new ArrayList<>();
        // Each send's completion Message comes back through the main looper with its result in
        // arg1, and the callback collects those values in order.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> results.add(msg.arg1));
        String first = json(2413);          // the longest allowed: 127 packets of 19 bytes
        String second = json(300);
        sender.send(first, Message.obtain(handler));
        sender.send(second, Message.obtain(handler));

        // each write callback (onCharacteristicWrite) moves the sender to its next packet
        int packets = 0;
        while (!air.isEmpty()) {
            byte[] packet = air.poll();
            assertTrue(packet.length <= 20);
            assertTrue(receiver.onReceiver(packet));
            packets++;
            sender.next();
        }
        // Delivers the completion Messages waiting on the main looper; results is empty until this
        // runs.
        ShadowLooper.idleMainLooper();

        assertEquals(Arrays.asList(first, second), received);
        // At 19 bytes a packet, 2413 characters need 127 packets and 300 need 16, since 15 × 19 =
        // 285 falls short. Adding one more packet per message gives 128 + 17 = 145.
        assertEquals((1 + 127) + (1 + 16), packets);
        assertEquals(Arrays.asList(1, 1), results);

        try {
            // One character over the limit. The one-argument send throws before any packet is
            // queued.
            sender.send(json(2414));
            fail("a message over 2413 characters must be refused");
        } catch (LargeDataException expected) {
            assertTrue(air.isEmpty());
        }
        // Chinese place names take three bytes a character: 1002 characters are 3006 bytes
        StringBuilder names = new StringBuilder();
        while (names.length() < 1000) names.append("杭州市西湖区");
        try {
            // 1002 characters are under 2413, but their 3006 UTF-8 bytes are not, so the limit
            // applies to encoded bytes rather than characters.
            sender.send(names.toString());
            fail("a message over 2413 bytes must be refused");
        } catch (LargeDataException expected) {
            assertTrue(air.isEmpty());
        }

        // the second body packet is lost on the way; the last one still arrives
        received.clear();
        sender.send(json(300));
        for (int i = 0; !air.isEmpty(); i++) {
            byte[] packet = air.poll();
            // After skipping index 2, received stays empty. The receiver drops the message instead
            // of delivering it with bytes missing.
            if (i != 2) receiver.onReceiver(packet);
            sender.next();
        }
        assertTrue(received.isEmpty());
    }
}
