/*
 * Reports a talkback state change from pervState to newState. error defaults to TalkError.ERROR_OK
 * and message to an empty string, so they hold those values unless a sender assigns others after
 * construction.
 */
package com.quavitec.motohud.event;

import com.quavitec.motohud.talkback.TalkError;
import com.quavitec.motohud.talkback.TalkState;

/**
 * @desc: TalkbackService state changed event
 */
public class TalkbackStatechangeEvent {

    public TalkState pervState;
    public TalkState newState;
    public TalkError error = TalkError.ERROR_OK;
    public String message = "";

    /**
     * Constructor
     * @param pervState TalkState
     * @param state TalkState
     */
    public TalkbackStatechangeEvent(TalkState pervState, TalkState state) {
        this.pervState = pervState;
        this.newState = state;
    }
}
