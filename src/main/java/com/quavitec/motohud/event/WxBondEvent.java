package com.quavitec.motohud.event;

/**
 * 描述  更新微信栏绑定币本文
 */
public class WxBondEvent {
}
