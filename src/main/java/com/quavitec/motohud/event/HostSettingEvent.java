/*
 * Plain holder for the host device's settings, grouped into general settings, recorder protocol,
 * image settings, glass device settings, timed on and off settings, and values specific to the
 * smart screen. All fields are public and filled by direct assignment with no constructor or
 * validation, so ints stay 0, booleans false and strings null until a sender sets them. Some
 * values are coded as ints, such as theme 0 or 1 and speedUnit 0 for km/h or 1 for mile/h, while
 * lan is a String, so readers must parse each field as its comment describes.
 */
package com.quavitec.motohud.event;

/***
 * 主机设备设置信息事件
 */
public class HostSettingEvent {

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //                     常规设置
    ///////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * 0:语言 0:英文 1:中文
     */
    public String lan;

    /**
     * 1:主题设置 0:白色主题 1:黑色主题
     */
    public int theme;
    /**
     * 系统版本
     */
    public String systemVersion;
    /**
     * 2:合拍控制 0:手机 1:蓝牙遥控器
     */
    public int musicMode;
    /**
     * 3:快门音效 0：关闭 1:打开
     */
    public int shutterSound;
    /**
     * 4:语音控制  0关闭 1:打开
     */
    public int controlVoice;
    /**
     * 语音控制命令词
     */
    public String controlName;
    /**
     * 7:更新 N:有新版本 U:是最新版本
     */
    public int updateDevice;

    /**
     * 唤醒设置（ 1:录像设置 0:照片设置）
     */
    public boolean isWakeup;

    //--------记录仪协议--------------------
    /**
     * 打点录像时长
     */
    public int triprecTime;

    /**
     * 9:车速显示单位 0：km/h 1:mile/h
     */
    public int speedUnit;

    /**
     * 自动打点录像
     */
    public boolean triprecAuto;

    /**
     * 静音录像 false:没打开 true:打开
     */
    public boolean triprecMute;

    //----------影像设置--------------------
    /**
     * 0:录像设置
     */
    public int videoLevel;
    /**
     * 0:照片设置
     */
    public int photoLevel;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //                     眼镜设备设置
    ///////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 0:设备名称
     */
    public String deviceName;

    //-----定时操作------------------
    /**
     * 0:定时开机
     */
    public boolean amEnable;
    /**
     * 0:定时关机
     */
    public boolean stEnable;
    /**
     * 1：定时关机
     */
    public int timeset;
    /**
     * 1：定时关机
     */
    public int amAuto;
    /**
     * 1：定时关机
     */
    public int stAuto;

    /**
     * am
     */
    public String amStart;
    /**
     * am
     */
    public String amEnd;
    /**
     * st
     */
    public String stStart;
    /**
     * st
     */
    public String stEnd;

    /**
     * 型号
     */
    public String model;

    //--------记录仪协议--------------------
    /**
     * 5:录像质量 0：标清 1：高清
     */
    public int triprecleve;

    /**
     * 9:车速预警 关闭 40 50 ~ 70
     */
    public int isSpeedWaring;

    /**
     * 车速预警值
     */
    public int speedWaring;

    /**
     * 定时关机策略
     * 0 ：通电定时关闭
     * 1：累计工作时间
     */
    public int amType;
    /**
     * 定时关机策略
     * 0 ：通电定时关闭
     * 1：累计工作时间
     */
    public int stType;


    //--------智能屏特有--------------------

    public int callTime;

    /**
     * The smart-screen fields have no encoding defined in this class and stay 0 or false when a
     * sender leaves them unset.
     */
    public int waterMark;

    public int light;

    public int lightMode;

    /**
     * A boolean flag; false unless a sender assigns it.
     */
    public boolean autocall;

}
