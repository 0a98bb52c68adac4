package com.quavitec.motohud.event;

/**
 * @desc: Current team info update event
 */
public class TeamUpdateEvent {
}
