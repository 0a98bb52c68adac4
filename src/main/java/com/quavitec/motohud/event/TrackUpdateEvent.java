/*
 * Reports track progress as long distance and time values, set together by the constructor; units
 * are not fixed here.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Track update event
 */
public class TrackUpdateEvent {
    public long distance;
    public long time;

    /**
     * Constructor
     * @param distance long
     * @param time long
     */
    public TrackUpdateEvent(long distance, long time) {
        this.distance = distance;
        this.time = time;
    }
}
