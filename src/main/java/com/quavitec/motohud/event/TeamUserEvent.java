package com.quavitec.motohud.event;

/**
 * @desc: User change event
 */
public class TeamUserEvent {
}
