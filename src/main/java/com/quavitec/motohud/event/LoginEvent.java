package com.quavitec.motohud.event;

/**
 * @desc: Login event
 */
public class LoginEvent {
}
