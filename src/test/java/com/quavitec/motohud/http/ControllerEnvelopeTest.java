/*
 * Starts a JDK HttpServer on a free loopback port, points motohud.server at it, and calls
 * UserController.getWXBondUrl against replies set with answer. The server thread records each
 * request and sends the current reply. The controller's result Message reaches handler through the
 * main looper, which awaitReply idles until the Message arrives. A subscriber collects
 * AutoLogoutEvents so the test can check which answers log the user out.
 */
package com.quavitec.motohud.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The controllers' reply rules ({status,message,data} envelope, auto-logout codes, token header)
 * against an HTTP server on the loopback; the code's hosts are redirected there through the
 * motohud.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public class ControllerEnvelopeTest {

    private HttpServer server;
    /**
     * Added to on the server's thread and read by the test, hence a copy-on-write list. Each entry
     * holds path, Authorization, device-type and body in that order.
     */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();
    /**
     * volatile because the test thread sets these and the server thread reads them on every
     * request.
     */
    private volatile int replyCode = 200;
    private volatile String replyBody = "{}";
    /**
     * Filled by handler when awaitReply idles the main looper.
     */
    private final List<Message> replies = new ArrayList<>();
    private final List<Integer> logouts = new CopyOnWriteArrayList<>();
    private Context context;
    private Handler handler;

    /**
     * EventBus calls onLogout for each AutoLogoutEvent posted between setUp's register and
     * tearDown's unregister.
     */
    public class LogoutSubscriber {
        @Subscribe
        public void onLogout(AutoLogoutEvent event) {
            logouts.add(event.type);
        }
    }

    private final LogoutSubscriber subscriber = new LogoutSubscriber();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Reads the body to the end. ISO-8859-1 below maps each byte to one char, so the
            // recorded text keeps the bytes as sent.
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            requests.add(new String[]{exchange.getRequestURI().getPath(),
                    exchange.getRequestHeaders().getFirst("Authorization"),
                    exchange.getRequestHeaders().getFirst("device-type"),
                    new String(body.toByteArray(), StandardCharsets.ISO_8859_1)});
            // The reply fields are read when a request arrives, so answer only affects later
            // requests.
            byte[] out = replyBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(replyCode, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        System.setProperty("motohud.server", "127.0.0.1:" + server.getAddress().getPort() + ":0");
        context = RuntimeEnvironment.getApplication();
        // Saved before any call, because the controller sends the stored token as the
        // Authorization header.
        InfoDataHelper.getInstance(context).saveAppToken("tok-42");
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // A copy is kept, since Android recycles the original Message after handleMessage.
                replies.add(Message.obtain(msg));
            }
        };
        EventBus.getDefault().register(subscriber);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(subscriber);
        System.clearProperty("motohud.server");
        server.stop(0);
    }

    private Message awaitReply() throws InterruptedException {
        // At most 500 rounds of idling plus a 10 ms sleep, about 5 s, for the server thread to
        // answer.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one reply is allowed. Removing it leaves the list empty for the next awaitReply.
        assertEquals("one reply", 1, replies.size());
        return replies.remove(0);
    }

    private void answer(int code, String body) {
        replyCode = code;
        replyBody = body;
    }

    @Test
    public void statusOneAnswersDataAndExpiredDisabledAndUnauthorisedPostAutoLogout() throws Exception {
        answer(200, "{\"status\":1,\"message\":\"ok\",\"data\":{\"url\":\"https://wx.example/jump\"}}");
        UserController.getWXBondUrl(context, "SN-7", handler.obtainMessage(5));
        Message reply = awaitReply();
        // Status 1 is success: arg1 is 0 and obj carries the url from data.
        assertEquals(0, reply.arg1);
        assertEquals("https://wx.example/jump", reply.obj);
        String[] request = requests.get(0);
        // The path is checked first, then the saved token in Authorization, device-type 1, and a
        // form-encoded body carrying the serial number.
        assertEquals("/api/wxiot/geneBindJumpUrl", request[0]);
        assertEquals("tok-42", request[1]);
        assertEquals("1", request[2]);
        assertEquals("sn=SN-7", request[3]);
        assertTrue(logouts.isEmpty());

        answer(200, "{\"status\":1001,\"message\":\"expired\"}");
        UserController.getWXBondUrl(context, "SN-7", handler.obtainMessage(5));
        // Status 1001 fails the call with arg1 -1 and posts TYPE_LOGIN_OTHER.
        assertEquals(-1, awaitReply().arg1);

        answer(200, "{\"status\":1002,\"message\":\"disabled\"}");
        UserController.getWXBondUrl(context, "SN-7", handler.obtainMessage(5));
        // Status 1002 also fails with -1 and posts TYPE_ACCOUNT_DISABLE.
        assertEquals(-1, awaitReply().arg1);

        answer(401, "{}");
        UserController.getWXBondUrl(context, "SN-7", handler.obtainMessage(5));
        // HTTP 401 fails with -1 whatever the body and posts TYPE_LOGIN_TIMEOUT.
        assertEquals(-1, awaitReply().arg1);

        // One logout per failure, in the order of the calls, and none for the successful call.
        assertEquals(Arrays.asList(AutoLogoutEvent.TYPE_LOGIN_OTHER, AutoLogoutEvent.TYPE_ACCOUNT_DISABLE,
                AutoLogoutEvent.TYPE_LOGIN_TIMEOUT), logouts);
    }

    @Test
    public void noStoredTokenSendsNothing() throws Exception {
        InfoDataHelper.getInstance(context).saveAppToken("");
        // With no token stored, getWXBondUrl returns null at once and sends no request.
        assertNull(UserController.getWXBondUrl(context, "SN-7", handler.obtainMessage(5)));
        // Gives a request on a background thread time to reach the server, and idling then
        // delivers any reply. Both lists staying empty shows that nothing was sent.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(requests.isEmpty());
        assertTrue(replies.isEmpty());
    }
}
