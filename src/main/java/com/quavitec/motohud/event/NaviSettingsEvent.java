package com.quavitec.motohud.event;

/**
 * @desc: Navigation settings event
 */
public class NaviSettingsEvent {
}
