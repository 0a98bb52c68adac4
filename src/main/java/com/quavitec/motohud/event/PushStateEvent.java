/*
 * Reports a push state change as a previous and a new integer state.
 */
package com.quavitec.motohud.event;

/**
 * @desc: PUSH STATE EVENT
 */
public class PushStateEvent {

    /**
     * Perviousstate
     */
    public int perviousState = 0;

    /**
     * New state
     */
    public int newState = 0;

    /**
     * Push state event
     * @param state int
     * @param pstate int
     */
    public PushStateEvent(int state, int pstate) {
        // Mind the argument order: the first parameter is the new state and the second is the
        // previous one, so (2, 1) means a change from 1 to 2.
        this.perviousState = pstate;
        this.newState = state;
    }
}
