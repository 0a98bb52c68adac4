/*
 * Holds a communication device's id, name and battery; isSuccess is 1 until a sender overwrites
 * it.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Communication info event
 */
public class ComInfoEvent {
    public int isSuccess = 1;
    public String id;
    public String name;
    public int battery;
}
