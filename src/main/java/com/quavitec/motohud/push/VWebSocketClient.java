/*
 * Extends the Java-WebSocket client for an RFC 6455 connection and forwards its open, message,
 * close and error events to a WSClientListener, which VPushManager implements. It keeps its own
 * connected flag, set in onOpen and cleared in onClose, and wraps the library's blocking connect
 * and close so they return a boolean instead of throwing InterruptedException.
 */
package com.quavitec.motohud.push;

import com.quavitec.base.utils.XLog;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 信令 WebSocket 通道 Client
 */

public class VWebSocketClient extends WebSocketClient {

    private final String TAG = "Wss client";
    /**
     * Changed only by onOpen and onClose; an error alone leaves it as it was.
     */
    private boolean isConnected = false;

    public WSClientListener mListener;

    public VWebSocketClient(String url, WSClientListener listener) {
        super(URI.create(url), new Draft_6455());
        mListener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        XLog.i(TAG, "onOpen , " + handshakedata.getHttpStatusMessage(), true);
        isConnected = true;
        if (mListener != null)
            mListener.onConnectSuccess();
    }

    @Override
    public void onMessage(String msg) {
        if (mListener != null)
            mListener.onReceiveMessage(msg);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        XLog.i(TAG, "onClose , code = " + code + " , reason = " + reason + " , remote = " + remote + " , url = " + getURI().toString(), true);
        isConnected = false;
        // Falls back to an empty string when the client has no URI.
        String url = "";
        if (getURI() != null) {
            url = getURI().toString();
        }
        if (mListener != null)
            mListener.onConnectClose(code, url, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        ex.printStackTrace();
        XLog.i(TAG, "onError , " + ex.getLocalizedMessage(), true);
        if (mListener != null)
            mListener.onError(ex.getLocalizedMessage());
    }

    /**
     * Returns true unless interrupted, even when connectBlocking reports a failed handshake, since
     * its boolean result is discarded.
     */
    public boolean startConnect() {
        XLog.i(TAG, "startConnect", true);
        try {
            connectBlocking();
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same pattern: true unless the wait is interrupted.
     */
    public boolean stopConnect() {
        XLog.i(TAG, "stopConnect", true);
        try {
            closeBlocking();
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Package-private, so only classes in this package, such as VPushManager, can implement it.
     */
    interface WSClientListener {

        void onConnectSuccess();

        void onReceiveMessage(String msg);

        void onConnectClose(int code, String url, String reason, boolean remote);

        void onError(String errStr);
    }


}
