/*
 * Carries a team change type as a free-form string; no allowed values are defined here.
 */
package com.quavitec.motohud.event;

/**
 * @desc: Change team event
 */
public class TeamChangeEvent {

    /**
     * Change type
     */
    public String type;

    /**
     * Constructor
     * @param type String
     */
    public TeamChangeEvent(String type) {
        this.type = type;
    }
}
