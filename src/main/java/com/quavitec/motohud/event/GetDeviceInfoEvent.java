package com.quavitec.motohud.event;

/**
 * @desc: Request device info event
 */
public class GetDeviceInfoEvent {
}
