/*
 * Holds a communication state as a string in its single public field.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Communication statue event
 */
public class ComStatueEvent {
    public String statue;
}
