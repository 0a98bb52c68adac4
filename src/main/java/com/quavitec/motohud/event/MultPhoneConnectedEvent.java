/*
 * Carries the number of phones connected to the glass; the constructor always replaces the default
 * of 1.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Number of phones connected to the glass
 */
public class MultPhoneConnectedEvent {
    public int connectedCount = 1;

    public MultPhoneConnectedEvent(int connectedCount) {
        this.connectedCount = connectedCount;
    }
}
