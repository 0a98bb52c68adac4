/*
 * Holds one integer navigation setting state, statue, assigned directly.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Navigate setting event
 */
public class NavigateSettingEvent {

    public int statue;
}
