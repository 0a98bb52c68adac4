package com.quavitec.motohud.event;

/**
 * @desc: User mute event
 */
public class TeamUserMuteEvent {
}
