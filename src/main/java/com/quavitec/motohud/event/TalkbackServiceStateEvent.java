/*
 * Reports whether the talkback engine has started; the constructor's argument always overwrites
 * the false default.
 */
package com.quavitec.motohud.event;

/**
 * @desc: TalkbackService state event
 */
public class TalkbackServiceStateEvent {

    /**
     * Talk back engine is started
     */
    public boolean isStarted = false;

    /**
     * Constructor
     * @param started boolean
     */
    public TalkbackServiceStateEvent(boolean started) {
        this.isStarted = started;
    }
}
