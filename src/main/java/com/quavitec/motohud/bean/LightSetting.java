/*
 * Holds one light setting: on/off, auto mode, light mode and a timed window given as start and end
 * strings.
 */
package com.quavitec.motohud.bean;

/**
 * 主机灯光设置(环境光 / 转向灯光感), 以 JSON 保存
 */
public class LightSetting {

    public boolean enable;     // 是否开启
    public int autoState;      // 自动模式: 0 关闭, 1 夜间, 2 定时
    public int mode;           // 灯光模式
    public String startTime;   // 定时开始时间 HH:mm
    public String endTime;     // 定时结束时间 HH:mm
}
