/*
 * Holds a display on or off flag and a display string, both assigned directly.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Display event
 */
public class DisplayEvent {
    public boolean isDisplay;
    public String display;
}
