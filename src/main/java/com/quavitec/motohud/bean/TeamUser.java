/*
 * One team member with an id, name, url, talking state and leader flag.
 */
package com.quavitec.motohud.bean;

public class TeamUser {

    public boolean isTalking = false;
    public boolean isLeader;//是否是队长

    public String uId;
    public String name;
    public String url;

    public TeamUser(){}

    /**
     * Leaves isLeader false and name and url null.
     */
    public TeamUser(String uId, boolean isTalking) {
        this.uId = uId;
        this.isTalking = isTalking;
    }
}
