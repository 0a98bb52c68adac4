package com.quavitec.motohud.event;

/**
 * @desc: First startup service
 */
public class StartServiceEvent {
}
