/*
 * Enumerates the five states a talk session moves through, including reconnecting.
 */
package com.quavitec.motohud.talkback;

public enum TalkState {
    STATE_STOPED,
    STATE_STARTING,
    STATE_STARTED,
    STATE_STOPING,
    STATE_RECONNECTING//重连过程中
}
