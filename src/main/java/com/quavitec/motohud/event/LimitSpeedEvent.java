/*
 * Reports whether a speed limit update succeeded, set by the constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Update limit speed event
 */
public class LimitSpeedEvent {
    public boolean success;

    public LimitSpeedEvent(boolean success) {
        this.success = success;
    }
}
