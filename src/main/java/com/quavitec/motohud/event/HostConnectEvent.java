/*
 * Carries the host connection state as the int passed to the single constructor.
 */
package com.quavitec.motohud.event;

/***
 * @desc: Connect event
 */
public class HostConnectEvent {

    /**
     * 连接状态
     */
    public int state;

    /**
     * @param value int 连接状态
     */
    public HostConnectEvent(int value) {
        this.state = value;
    }
}
