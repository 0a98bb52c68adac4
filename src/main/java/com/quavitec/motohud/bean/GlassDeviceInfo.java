/*
 * Snapshot of a device's identity, memory, storage, SD card and connection states, mostly as
 * strings; the int flags start at 0 and isAudioConnected starts at false.
 */
package com.quavitec.motohud.bean;

public class GlassDeviceInfo {

    public String id;
    public String name;
    public String phoneName;//手机名
    public String modle;
    public String power;
    public String memory;//运行内存
    public String totalmemory;//总内存
    public String version;//硬件版本
    public String sysVersion;//系统版本
    public int isSDCard;//0位无sd卡，1为有sd卡
    public String cTotal,cUsed;//C盘 可用内存/总内存
    public String tTotal,tUsed;
    public String sdMemoryTotal;//SD卡总内存
    public String sdMemoryUsed;//SD卡可用内存
    public boolean isAudioConnected = false;
    public int isWifiConnect;
    public String wifiName;
    public int isIntercomConn;
    public int isControlConnect;
    public String btAudioMac;
}
