/*
 * Wraps one GlassDeviceInfo object for listeners; the field is null until assigned.
 */
package com.quavitec.motohud.event;

import com.quavitec.motohud.bean.GlassDeviceInfo;

/***
 * @desc: Send glass device info
 */
public class HostInfoEvent {

    public GlassDeviceInfo glassDeviceInfo;
}
