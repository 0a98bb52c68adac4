/*
 * Holds one public integer communication state, statue, set by direct assignment.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Communication event
 */
public class ComEvent {
    public int statue;
}
