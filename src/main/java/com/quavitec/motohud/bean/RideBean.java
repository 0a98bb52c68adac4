/*
 * Holds one ride's id, date, start and end addresses, distance and time, all as strings.
 */
package com.quavitec.motohud.bean;

public class RideBean {

    public String id;
    public String date;
    public String startAddress;
    public String ednAddress;
    public String distance;
    public String time;
}
