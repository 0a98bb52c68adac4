package com.quavitec.motohud.bean;

/**
 * Record of one intercom session; time is a count of whole minutes, rounded up.
 */
public class IntercomBean {
    public String teamName;
    public String date;
    public int time;//min
}
