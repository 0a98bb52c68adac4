/*
 * Signals media download completion: isOver true means all files have finished, and the
 * constructor always sets it.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Media download over event
 */
public class MediaDownOverEvent {
    /**
     * Flag to indicate whether all files has finished download
     */
    public boolean isOver = false;

    /**
     * Constructor
     * @param isOver boolean
     */
    public MediaDownOverEvent(boolean isOver) {
        this.isOver = isOver;
    }
}
