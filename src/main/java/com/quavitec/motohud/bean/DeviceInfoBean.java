/*
 * Pairs a device name with its address, both kept as strings.
 */
package com.quavitec.motohud.bean;

public class DeviceInfoBean {

    public String name;

    public String address;

}
