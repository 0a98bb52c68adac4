/*
 * Carries one flag saying whether Wi-Fi is closed, set by its constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Close wifi
 */
public class CloseWifiEvent {
    public boolean isWifiClose;

    public CloseWifiEvent(boolean isClose){
        this.isWifiClose = isClose;
    }
}
