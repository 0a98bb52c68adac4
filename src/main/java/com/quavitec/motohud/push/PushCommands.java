/*
 * Integer message type codes placed in the "type" field of signalling JSON; VPushManager sends
 * TYPE_PING as its heartbeat, TYPE_LOGIN to authenticate and TYPE_DISCONNECT to quit.
 */
package com.quavitec.motohud.push;

public class PushCommands {

    // 客户端服务器间相互主动连接、保持有心跳
    public static final int TYPE_DISCONNECT = 1000;
    public static final int TYPE_PING = 1001;
    public static final int TYPE_LOCATION_SHARE = 1010; // 发送当前位置给同频道的人
    public static final int TYPE_LOGIN = 2000;          // 连接、登录

    public static final int TYPE_LOCATION_REPORT = 2010;    // 用于上报自己的当前位置用的
    public static final int TYPE_GET_TEAM_LOCATION = 2011;

    public static final int TYPE_REPORT_LOG = 3010;

    /**
     * 车队推送类型
     */
    public static final int TYPE_TEAM_PUSH = 4000;

}
