/*
 * Describes a found controller by name and address plus a size count, all set directly.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Controller found event
 */
public class ControllerFoundEvent {
    public String name;
    public String address;
    public int size;
}
