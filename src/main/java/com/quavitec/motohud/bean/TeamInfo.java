/*
 * Describes a team by id, creation time, name, creator id and code; its member list stays null
 * until assigned.
 */
package com.quavitec.motohud.bean;

import java.util.List;

public class TeamInfo {

    public String teamId;
    public String creatTime;
    public String name;
    public String creatUId;
    public String code;


    public List<TeamUser> members;
}
