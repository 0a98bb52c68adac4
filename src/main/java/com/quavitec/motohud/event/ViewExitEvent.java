package com.quavitec.motohud.event;

/**
 * 退出视图事件
 */
public class ViewExitEvent {
}
