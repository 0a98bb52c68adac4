package com.quavitec.motohud.event;

import com.quavitec.motohud.bean.TeamInfo;

/**
 * @desc: Event to handle channel openness
 */
public class ChannelEvent {
    /**
     * Flag to indicate whether it's currently in join or create statue
     */
    public boolean isJoin;
    /**
     * Team info
     */
    public TeamInfo team;
    /**
     * Quit type
     */
    public int quitState = 0;
}
