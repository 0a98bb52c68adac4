/*
 * Wraps the server's team-intercom endpoints as static helpers, each of which reads the stored app
 * token, builds a form POST with that token as the Authorization header, enqueues it through
 * BaseController and returns the resulting VCall. Results arrive asynchronously: the response
 * callback fills the caller's Android Message and sends it to its target. arg1 is 0 on success and
 * -1 on failure, and the team and record methods use 1 for an unsuccessful reply with code 0; obj
 * holds a parsed bean, a list or a message string. When the token is empty, or a checked argument
 * is null, the method returns null and the Message is never sent, so callers must treat a null
 * return as an immediate failure.
 */
package com.quavitec.motohud.http;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.StringUtils;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.bean.IntercomBean;
import com.quavitec.motohud.bean.TeamInfo;
import com.quavitec.motohud.bean.TeamUser;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.motohud.talkback.RTCTokenInfo;
import com.quavitec.motohud.talkback.TalkbackRecoed;
import com.quavitec.net.FormRequestBuilder;
import com.quavitec.net.VCall;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no instances or per-call state; the only field is the log tag, and every request helper is
 * static.
 */
public class TalkbackController {
    private static final String TAG = "TalkbackController";

    /**
     * 获取 RTC Token
     *
     * @param teamId
     * @param callback
     * @return
     */

    public static VCall getRTCToken(Context context,String teamId, Message callback) {
        XLog.i(TAG, " getRTCToken 进入请求…… ");
        // The callback is checked first because the response handler writes into it
        // unconditionally; returning null here means no request is enqueued and nothing is ever
        // sent.
        if (callback == null) {
            XLog.e(TAG, " getRTCToken . callback is null!");
            return null;
        }
        // The token is read fresh on every call; an empty or null token aborts before any request
        // is built, again without sending the Message.
        String serviceToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(serviceToken)) {
            XLog.e(TAG, " serviceToken  is null!");
            return null;
        }
        String url = "https://m3.hud-server.example/api/rtcToken";
        XLog.i(TAG, "开始生成参数 ,URL = " + url + " , room ID = " + teamId);

        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", serviceToken);
        // The team id travels as room_id, and device_type is the fixed string "1", the same value
        // uploadTalkRecord sends.
        requestBuilder.addParam("room_id", teamId);
        requestBuilder.addParam("device_type", "1");
        // The handler runs later, after this method has returned the VCall, so the caller must not
        // recycle or reuse the Message until it has been delivered.
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    RTCTokenInfo info = new RTCTokenInfo();
                    try {
                        // Assumes the success payload is a fastjson JSONObject; a different type
                        // throws ClassCastException, which the catch below turns into arg1 -1 with
                        // the fixed parse-failure text.
                        JSONObject jsonObject = (JSONObject) object;
                        String rtcToken = jsonObject.getString("token");
                        info.rtcToken =rtcToken;
                        // The team id comes from the argument, not the response, so the token info
                        // is tied to the room that was requested.
                        info.teamId = teamId;
                        // Not read from the response; every token info built here carries this
                        // same constant.
                        info.time_left = 9999;
                        XLog.i(TAG, "RTC Token 保存");
                        callback.obj = info;
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " getRTCToken . 请求失败 ："+msg);
                }
                // Reached on every branch, so the Message is sent exactly once per completed
                // request.
                callback.sendToTarget();
            }
        });
        return call;
    }

    /**
     * 上传讲话记录
     * @param recoed
     * @param callback
     * @return
     */
    public static VCall uploadTalkRecord(Context context,TalkbackRecoed recoed, Message callback) {
        XLog.i(TAG, " uploadTalkRecord 进入请求…… ");
        // Both arguments are checked here because the record fields are read while building the
        // form, before any request exists.
        if (callback == null ||recoed == null) {
            XLog.e(TAG, " uploadTalkRecord .recoed or callback is null!");
            return null;
        }
        String serviceToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(serviceToken)) {
            XLog.e(TAG, " uploadTalkRecord ,serviceToken  is null!");
            return null;
        }
        String url = "https://m3.hud-server.example/api/talkbackCreate";
        XLog.i(TAG, "开始生成参数 ,URL = " + url );

        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", serviceToken);
        // Start and end times are formatted by StringUtils.getCurrentAllTimeStr, so the text sent
        // follows whatever format that helper produces.
        requestBuilder.addParam("start_time", StringUtils.getCurrentAllTimeStr(recoed.startTime));
        requestBuilder.addParam("end_time", StringUtils.getCurrentAllTimeStr(recoed.endTime));
        requestBuilder.addParam("duration", recoed.talk_time+"");
        // Concatenating with "" turns a null teamName into the literal text "null" rather than
        // dropping the field; talk_time is sent in decimal form the same way.
        requestBuilder.addParam("team_name",recoed.teamName+"");
        requestBuilder.addParam("device_type", "1");
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    // On success obj is left untouched, so the receiver sees whatever obj the
                    // caller had already put in the Message.
                    callback.arg1 = 0;
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " uploadTalkRecord . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    /**
     * 更新队名
     * @param teamName
     * @param callback
     * @return
     */
    public static VCall updateTeamName(Context context,String teamName, Message callback) {
        XLog.i(TAG, " updateTeamName 进入请求…… ");
        // The log text mentions a record, but only the callback is checked; a null teamName is
        // passed straight to addParam.
        if (callback == null) {
            XLog.e(TAG, " updateTeamName .recoed or callback is null!");
            return null;
        }
        String serviceToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(serviceToken)) {
            XLog.e(TAG, " updateTeamName ,serviceToken  is null!");
            return null;
        }
        String url = "https://m3.hud-server.example/api/updateTeam";
        XLog.i(TAG, "开始生成参数 ,URL = " + url );

        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", serviceToken);
        // Only the new name is sent alongside the token; no team id is part of the form.
        requestBuilder.addParam("name", teamName);
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    callback.arg1 = 0;
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " updateTeamName . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    /**
     * Unlike the three methods above, callback is not null-checked, so it must be non-null or the
     * response handler throws when it writes to it.
     */
    public static VCall getTeamInfo(Context context,Message callback) {
        String url = "https://m3.hud-server.example/api/myTeam";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String appToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            XLog.e(TAG, "getDriveInfo , user token is null");
            return null;
        }
        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", appToken);
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    try {
                        JSONObject o = (JSONObject) object;
                        // Expects the payload to wrap the team in a "team" object with the member
                        // list in a sibling "members" array; a missing "team" makes the next line
                        // throw and is reported as a parse failure.
                        JSONObject team = o.getJSONObject("team");
                        TeamInfo teamInfo = new TeamInfo();
                        teamInfo.teamId = team.getString("id");
                        teamInfo.name = team.getString("name");
                        teamInfo.creatUId = team.getString("created_uid");
                        teamInfo.creatTime = team.getString("created_at");
                        teamInfo.code = team.getString("code");

                        List<TeamUser> list = new ArrayList<>();
                        JSONArray members = o.getJSONArray("members");
                        // A missing or empty members array is logged but still yields success,
                        // with an empty member list.
                        if( members !=null && members.size() >0 ){
                            XLog.i(TAG, "getTeamInfo ,Get Teame member count  = " + members.size());
                            for(int i=0; i<members.size(); ++i){
                                JSONObject member = members.getJSONObject(i);
                                TeamUser user = new TeamUser();
                                user.name = member.getString( "name" );
                                user.uId = member.getString( "uid" );
                                user.url = member.getString( "avatar" );
                                // The leader is found by matching each member's uid against
                                // created_uid; a member without a uid makes equals throw, and the
                                // whole reply becomes a parse failure.
                                user.isLeader = user.uId.equals( teamInfo.creatUId );
                                list.add(user);
                            }
                        }else{
                            XLog.e(TAG, "getTeamInfo ,Teame members data is null");
                        }

                        XLog.i(TAG, "getTeamInfo ,Teame member count  = " + list.size());
                        teamInfo.members = list;
                        callback.obj = teamInfo;
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else if (code == 0) {
                    callback.arg1 = 1;
                    callback.obj = "没有队伍数据";
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " getDriveInfo . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    public static VCall creatTeam(Context context,Message callback) {
        String url = "https://m3.hud-server.example/api/createTeam";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String appToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            XLog.e(TAG, "creatTeam , user token is null");
            return null;
        }
        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", appToken);
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    try {
                        // Here the payload itself is the team object, not wrapped in "team" as in
                        // getTeamInfo, and no member list is parsed, so members keeps whatever
                        // default TeamInfo gives it.
                        JSONObject team = (JSONObject) object;
                        TeamInfo teamInfo = new TeamInfo();
                        teamInfo.teamId = team.getString("id");
                        teamInfo.name = team.getString("name");
                        teamInfo.creatUId = team.getString("created_uid");
                        teamInfo.creatTime = team.getString("created_at");
                        teamInfo.code = team.getString("code");
                        callback.obj = teamInfo;
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else if (code == 0) {
                    callback.arg1 = 1;
                    callback.obj = "没有队伍数据";
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " creatTeam . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    public static VCall joinTeam(Context context,String teamCode,Message callback) {
        String url = "https://m3.hud-server.example/api/joinTeam";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String appToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            XLog.e(TAG, "joinTeam , user token is null");
            return null;
        }
        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", appToken);
        // The join code is sent as the only form field next to the token.
        requestBuilder.addParam("code", teamCode);
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else if (code == 0) {
                    callback.arg1 = 1;
                    callback.obj = msg;
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " joinTeam . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    public static VCall leaveTeam(Context context,Message callback) {
        String url = "https://m3.hud-server.example/api/quitTeam";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String appToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            XLog.e(TAG, "leaveTeam , user token is null");
            return null;
        }
        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", appToken);
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                // Success carries nothing but arg1 0; the reply payload is ignored, and obj keeps
                // the caller's value.
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else if (code == 0) {
                    callback.arg1 = 1;
                    callback.obj = "没有队伍数据";
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " leaveTeam . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    public static VCall dissolveTeam(Context context,Message callback) {
        String url = "https://m3.hud-server.example/api/dissolveTeam";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String appToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            XLog.e(TAG, "dissolveTeam , user token is null");
            return null;
        }
        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", appToken);
        // Same result mapping as leaveTeam: 0 on success, 1 with the fixed text for code 0, and -1
        // with the server message otherwise.
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    callback.arg1 = 0;
                } else if (code == 0) {
                    callback.arg1 = 1;
                    callback.obj = "没有队伍数据";
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " dissolveTeam . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    public static VCall deleteTeamUser(Context context,String uId, Message callback) {
        String url = "https://m3.hud-server.example/api/deleteUser";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String appToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            XLog.e(TAG, "dissolveTeam , user token is null");
            return null;
        }
        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", appToken);
        // The uid to remove is sent as the only form field; the log texts in this method reuse the
        // dissolveTeam wording.
        requestBuilder.addParam("uid", uId);
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    try {
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else if (code == 0) {
                    callback.arg1 = 1;
                    callback.obj = "没有队伍数据";
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " dissolveTeam . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

    public static VCall getTalkbackRecord(Context context,int page,int limit,Message callback) {
        String url = "https://m3.hud-server.example/api/talkbackList";
        XLog.i(TAG, "开始生成参数 ,URL = " + url);
        String appToken = InfoDataHelper.getInstance(context).getAppToken();
        if (TextUtils.isEmpty(appToken)) {
            XLog.e(TAG, "getTalkbackRecord , user token is null");
            return null;
        }
        FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
        requestBuilder.addHeader("Authorization", appToken);
        // Paging values are sent as decimal strings; for example page 2 and limit 10 go out as
        // page="2" and limit="10".
        requestBuilder.addParam("page", page+"");
        requestBuilder.addParam("limit",limit+"");
        VCall call = BaseController.enqueuePost(requestBuilder, new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String msg, Object object) {
                if (success) {
                    try {
                        JSONObject o = (JSONObject) object;
                        // getInteger returns an Integer that is unboxed here, so a reply without
                        // "total" throws NullPointerException and is reported as a parse failure;
                        // getIntValue on the next line yields 0 for a missing current_page
                        // instead.
                        int total = o.getInteger("total");
                        int current_page = o.getIntValue("current_page");

                        List<IntercomBean> list = new ArrayList<>();
                        // The "data" array is read only when total is positive; with total 0 the
                        // result is an empty list and still counts as success. If total is
                        // positive but "data" is absent, size() throws and the reply becomes a
                        // parse failure.
                        if( total > 0){
                            JSONArray innerObject = o.getJSONArray("data");
                            for(int i=0; i<innerObject.size(); ++i){
                                JSONObject ele = innerObject.getJSONObject(i);
                                IntercomBean bean = new IntercomBean();
                                bean.teamName = ele.getString( "team_name" );
                                bean.date = ele.getString( "start_time" );
                                bean.time = ele.getInteger( "duration" );
                                list.add(bean);
                            }
                        }

                        // Worked case: total 25, current_page 2 and a data array of 10 entries
                        // give a list of 10 beans, arg1 0 and arg2 2, which lets the receiver know
                        // which page the list belongs to.
                        callback.obj = list;
                        callback.arg1 = 0;
                        callback.arg2 = current_page;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else if (code == 0) {
                    // An unsuccessful reply with code 0 maps to arg1 1 with the same fixed
                    // no-team-data text the team methods use, even though this endpoint returns
                    // talk records.
                    callback.arg1 = 1;
                    callback.obj = "没有队伍数据";
                } else {
                    callback.arg1 = -1;
                    callback.obj = msg;
                    XLog.e(TAG, " getTalkbackRecord . 请求失败 ："+msg);
                }
                callback.sendToTarget();
            }
        });
        return call;
    }

}
