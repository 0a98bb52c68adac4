/*
 * Signals a user info refresh and carries the isRefresh flag set by the constructor.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Refresh user info
 */
public class UserDataRefreshEvent {

    /**
     * Isrefresh
     */
    public boolean isRefresh;

    /**
     * Constructor
     * @param refresh boolean
     */
    public UserDataRefreshEvent(boolean refresh) {
        this.isRefresh = refresh;
    }
}
