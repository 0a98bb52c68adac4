package com.quavitec.motohud.event;

/**
 * 描述  wifi 开关状态
 */
public class WifiEvent {

    /**
     * Plain value holder; the code here sets no range or meaning on statue.
     */
    public int statue;

}
