/*
 * Carries one integer car state, statue, set by its constructor; no state values are defined in
 * this class.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Car info update (state)
 */
public class CarInfoEvent {
    /**
     * Car statue
     */
    public int statue;

    /**
     * Constructor
     * @param statue int
     */
    public CarInfoEvent(int statue) {
        this.statue = statue;
    }
}
