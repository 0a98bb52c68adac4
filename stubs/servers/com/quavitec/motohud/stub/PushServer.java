// Stand-in for the app's push websocket server (push.example:7770): login (2000), heartbeat (1001 -> 1000) and team messages (4000), on the loopback.
package com.quavitec.motohud.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PushServer extends WebSocketServer {

    private final ApiServer api;
    private final CountDownLatch started = new CountDownLatch(1);

    public PushServer(int port, ApiServer api) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.api = api;
        api.push = this;
        setReuseAddr(true);
    }

    public void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("push server did not start");
    }

    public boolean isOnline(String uid) {
        return getConnections().stream().anyMatch(c -> uid.equals(c.getAttachment()));
    }

    void sendTeam(Set<String> uids, JSONObject message) {
        String text = new JSONObject(true).fluentPut("type", 4000).fluentPut("message_push_type", message.getString("type")).fluentPut("message", message).toJSONString();
        for (WebSocket c : getConnections()) {
            if (uids.contains(c.<String>getAttachment()) && c.isOpen()) {
                c.send(text);
                System.out.println("[push] to " + c.getAttachment() + ": " + text);
            }
        }
    }

    @Override
    public void onStart() {
        System.out.println("[push] listening on 127.0.0.1:" + getPort());
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        System.out.println("[push] open " + conn.getRemoteSocketAddress());
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JSONObject msg = JSON.parseObject(text);
        switch (msg.getIntValue("type")) {
            case 2000: {
                String uid = api.uidOf(msg.getString("token"));
                if (uid != null && uid.equals(msg.getString("uid"))) {
                    conn.setAttachment(uid);
                    conn.send(new JSONObject(true).fluentPut("type", 1000).fluentPut("uid", uid).toJSONString());
                    System.out.println("[push] login uid " + uid);
                } else {
                    conn.send(new JSONObject(true).fluentPut("type", 2000).fluentPut("status", 1001).fluentPut("message", "登录已过期，请重新登录").toJSONString());
                    System.out.println("[push] login refused for uid " + msg.getString("uid"));
                }
                break;
            }
            case 1001:
                if (conn.getAttachment() != null) conn.send("{\"type\":1000}");
                break;
            case 1000:
                conn.close(CloseFrame.NORMAL, "bye");
                break;
            default:
                System.out.println("[push] ignored " + text);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        System.out.println("[push] closed uid " + conn.getAttachment() + " (" + code + ")");
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
        started.countDown();
    }
}
