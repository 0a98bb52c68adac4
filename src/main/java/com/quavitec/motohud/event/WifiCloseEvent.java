/*
 * Carries one Wi-Fi closed flag, isCloseed, set by its constructor.
 */
package com.quavitec.motohud.event;

public class WifiCloseEvent {

	public  boolean isCloseed;

	public WifiCloseEvent(boolean isClose){
        this.isCloseed = isClose;
    }
}
