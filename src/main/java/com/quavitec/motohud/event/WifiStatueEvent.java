package com.quavitec.motohud.event;

/**
 * 描述  wifi 连接状态
 */
public class WifiStatueEvent {

    public String wifiName;
    /**
     * Holds the connection state for wifiName; neither field is validated here.
     */
    public int statue;

}
