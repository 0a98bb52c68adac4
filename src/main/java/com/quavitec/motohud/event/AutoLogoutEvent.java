/*
 * Reports why an automatic logout happened: type holds one of the four TYPE_ constants, 0 to 3,
 * and the only constructor sets it.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Token timeout, logout automatically
 */
public class AutoLogoutEvent {
    /**
     * Token 过期
     */
    public static final int TYPE_LOGIN_TIMEOUT = 0;

    /**
     * 其他人登录
     */
    public static final int TYPE_LOGIN_OTHER = 1;

    /**
     * 账号信息更新
     */
    public static final int TYPE_INFOR_UPDATE = 2;

    /**
     * 账号被被禁用
     */
    public static final int TYPE_ACCOUNT_DISABLE = 3;

    /**
     * 上报类型
     */
    public int type = 0;

    /**
     * No range check is made, so any int passes through unchanged.
     */
    public AutoLogoutEvent(int type) {
        this.type = type;
    }
}
