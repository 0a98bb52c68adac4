package com.quavitec.motohud.event;

/**
 * @desc: Check APP new version event
 */
public class CheckVersionEvent {
}
