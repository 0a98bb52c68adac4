/*
 * Carries the host disconnect result as a String, not a boolean, in isSuccess, set by the
 * constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Disconnect host event
 */
public class DisConnectHostEvent {
    public String isSuccess;

    public DisConnectHostEvent(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
