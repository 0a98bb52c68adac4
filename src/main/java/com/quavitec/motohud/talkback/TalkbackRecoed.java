/*
 * Plain record of one talk session, which TalkbackUtils stores as JSON.
 */
package com.quavitec.motohud.talkback;

public class TalkbackRecoed {
    public String teamName;
    public long startTime;
    public long endTime;
    public int talk_time = 0;
    public int last_time = 0;
    public boolean isStop = false;
}
