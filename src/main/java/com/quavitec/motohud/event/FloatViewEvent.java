/*
 * Carries whether the floating image should be shown, set by the constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Show float image
 */
public class FloatViewEvent {
    public boolean isShow = false;

    public FloatViewEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
