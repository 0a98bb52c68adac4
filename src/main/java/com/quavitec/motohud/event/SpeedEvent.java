/*
 * Holds a GPS speed as a string and an open flag, both set directly.
 */
package com.quavitec.motohud.event;

/**
 * @desc: GPS Speed event
 */
public class SpeedEvent {
    public String speed;
    public boolean isOpen;
}
