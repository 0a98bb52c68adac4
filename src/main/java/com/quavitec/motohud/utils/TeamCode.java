/*
 * String codes for team actions; the fields are not final, so code can reassign them at runtime.
 */
package com.quavitec.motohud.utils;

public class TeamCode {
    /**
     * 加入车队
     **/
    public static String TEAM_JOIN = "4156";
    //退出车队
    public static String TEAM_EXIT = "4158";
    //修改车队名
    public static String TEAM_NAME_CHANGE = "4160";
    //解散车队
    public static String TEAM_DISBAND = "4159";
    public static String TEAM_DELETE = "4157";
}
