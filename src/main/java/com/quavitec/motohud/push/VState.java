/*
 * Connection state codes stored in VPushManager.mState and reported to listeners.
 */
package com.quavitec.motohud.push;

public class VState {
    public static final int STATE_DISCONNECT = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;
}
