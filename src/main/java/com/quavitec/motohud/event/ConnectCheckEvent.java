package com.quavitec.motohud.event;

/**
 * @desc: Check connect after connect fail
 */
public class ConnectCheckEvent {
}
