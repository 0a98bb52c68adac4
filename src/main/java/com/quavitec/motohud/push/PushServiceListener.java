/*
 * Callback through which VPushManager hands decoded server messages and connection state
 * transitions, as VState values, to its owner.
 */
package com.quavitec.motohud.push;

public interface PushServiceListener {

    void onReceiveMessage(String msg);

    void onPushServerStateChange(int currState, int previousState);

}
