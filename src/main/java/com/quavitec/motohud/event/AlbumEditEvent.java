/*
 * Carries whether the album menu switched into edit mode (true) or back to complete (false), set
 * by the constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Handle Album menu edit or complete event
 */
public class AlbumEditEvent {
    /**
     * Current is edit menu
     */
    public boolean isEdit = false;

    /**
     * Constructor
     * @param isEdit boolean
     */
    public AlbumEditEvent(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
