/*
 * Holds a team's RTC token and its remaining time, which starts at 0.
 */
package com.quavitec.motohud.talkback;

public class RTCTokenInfo {
    public int time_left =0;
    public String teamId;
    public String rtcToken;
}
