/*
 * Tells listeners which device information changed: type is 0 for a glass state update or 1 for a
 * glass history info update, and the constructor sets it.
 */
package com.quavitec.motohud.event;

/***
 * @描述： 设备信息更新
 */
public class DeviceInfoEvent {
    /**
     * 眼镜设备状态更新
     */
    public static final int TYPE_GLASS_STATE_UPDATR =0;
    /**
     * 眼镜设备历史信息更新
     */
    public static final int TYPE_GLASS_INFO_UPDATR =1;

    /**
     * 上报类型
     */
    public int type =0;
    /**
     * 构造函数
     * @param type int 上报类型
     */
    public DeviceInfoEvent(int type){
        this.type = type;
    }

}
