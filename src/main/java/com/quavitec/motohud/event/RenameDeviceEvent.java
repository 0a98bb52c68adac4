/*
 * Reports whether a device rename succeeded, set by its constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Rename device event
 */
public class RenameDeviceEvent {
    public boolean success = false;

    public RenameDeviceEvent(boolean suc){
        this.success = suc;
    }
}
