/*
 * Plain holder for a setting's type, int value and enabled flag, filled by field assignment.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Mine -> setting event
 */
public class ChioceSettingEvent {
    public int type;
    public int value;
    public boolean enable;
}
