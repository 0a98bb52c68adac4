/*
 * Serializable record of one firmware version: ids, names, platform, version code and name, time,
 * size, descriptions and download URL.
 */
package com.quavitec.motohud.bean;

import java.io.Serializable;

public class FwVersion implements Serializable {
    public int id;
    public String name;
    public String ename;
    public int platform;
    public int version_code;
    public String version_name;
    public String time;
    public int size;
    public String desc;
    public String download_desc;
    public String download_url;
}
