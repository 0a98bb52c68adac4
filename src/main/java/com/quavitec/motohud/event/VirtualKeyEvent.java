/*
 * Carries whether the virtual keyboard is enabled, set by its constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Virtual keyboard status
 */
public class VirtualKeyEvent {
    public boolean enable = false;

    public VirtualKeyEvent(boolean enable){
        this.enable = enable;
    }
}
