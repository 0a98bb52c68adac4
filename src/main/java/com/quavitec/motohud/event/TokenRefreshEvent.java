/*
 * Carries a refreshed token; the no-argument constructor leaves token null, so a listener may
 * receive an event without one.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Refresh token event
 */
public class TokenRefreshEvent {
    /**
     * Token
     */
    public String token;

    /**
     * Constructor
     * @param token String
     */
    public TokenRefreshEvent(String token){
        this.token = token;
    }

    /**
     * Constructor
     */
    public TokenRefreshEvent(){

    }
}
