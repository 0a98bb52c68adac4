/*
 * Wraps each request so that the raw HTTP result is parsed as JSON with status, message and data
 * fields and reduced to a single BaseCallback call. The enqueue helpers each build one kind of
 * request from a RequestBuilder and hand it to NetWorkUtils together with that wrapper. Statuses
 * that end the session also post an AutoLogoutEvent on the default EventBus before the caller is
 * told of the failure.
 */
package com.quavitec.motohud.http;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.event.AutoLogoutEvent;
import com.quavitec.net.NetWorkUtils;
import com.quavitec.net.RequestBuilder;
import com.quavitec.net.VCall;
import com.quavitec.net.VCallback;

import java.net.HttpURLConnection;

import okhttp3.Headers;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

public class BaseController {

    private static final String TAG = "BaseController";

    /**
     * The caller sees these codes: the body's status when it parsed, -3 when parsing or field
     * access threw, -5 for HTTP 401, and otherwise the transport code. For example, a body
     * {"status":1001,...} posts a logout event and then reports false with code 1001.
     */
    public static VCallback creatXCallback(final BaseCallback callback) {
        return new VCallback() {

            @Override
            public void onCallback(boolean success, Headers header, int code, String response) {
                XLog.i(TAG, "code = " + code + "  response  :" + response);
                if (success) {

                    try {
                        // A malformed or non-JSON body throws here or on the field reads below,
                        // and the catch reports it as code -3 with the exception message.
                        JSONObject object = JSONObject.parseObject(response);

                        // fastjson's getIntValue yields 0 for a missing field, so a body without
                        // status ends in the generic failure branch.
                        int status = object.getIntValue("status");
                        String resultMessage = NetWorkUtils.decode(object.getString("message"));
                        Object data = object.get("data");
                        XLog.i(TAG, "code = " + status + "  resultMessage  :" + resultMessage);
                        // Only status 1 counts as success, even though the HTTP exchange itself
                        // succeeded.
                        if (status == 1) {
                            callback.onCallback(true, status, resultMessage, data);
                        } else if (status == 1001) {
                            /*登录授权过期*/
                            EventBus.getDefault().post(new AutoLogoutEvent(1));
                            // The logout event is posted first, then the caller is still told of
                            // the failure with the server's message and data.
                            callback.onCallback(false, status, resultMessage, data);
                        } else if (status == 1002) {
                            /*用户停用*/
                            EventBus.getDefault().post(new AutoLogoutEvent(AutoLogoutEvent.TYPE_ACCOUNT_DISABLE));
                            callback.onCallback(false, status, resultMessage, data);
                        } else {
                            callback.onCallback(false, status, resultMessage, data);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // There is no data on this path, so the caller gets null.
                        callback.onCallback(false, -3, e.getMessage(), null);
                    }
                } else {

                    // The transport layer reported failure, so there is no parsed body. 401 is
                    // mapped to a logout event, code -5 and a fixed message.
                    if (code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        /*用户Token失效*/
                        EventBus.getDefault().post(new AutoLogoutEvent(AutoLogoutEvent.TYPE_LOGIN_TIMEOUT));
                        callback.onCallback(false, -5, "登录已过期", null);
                    } else {
                        // On other failures the raw response text is passed on as the message.
                        callback.onCallback(false, code, response, null);
                    }
                }
            }
        };
    }

    /**
     * Takes an already built Request. The returned VCall comes straight from NetWorkUtils, and
     * NetRequestUtil treats a null return as a failure to enqueue.
     */
    public static VCall enqueueRequest(Request request,
                                       final BaseCallback callback) {

        return NetWorkUtils.enqueue(request, creatXCallback(callback));
    }

    public static VCall enqueuePost(RequestBuilder requestBuilder,
                                    final BaseCallback callback) {

        return NetWorkUtils.enqueue(requestBuilder.creatPostRequest(), creatXCallback(callback));
    }

    public static VCall enqueuePut(RequestBuilder requestBuilder,
                                   final BaseCallback callback) {

        return NetWorkUtils.enqueue(requestBuilder.creatPutRequest(), creatXCallback(callback));
    }

    public static VCall enqueuePatch(RequestBuilder requestBuilder,
                                     final BaseCallback callback) {
        return NetWorkUtils.enqueue(requestBuilder.creatPatchRequest(), creatXCallback(callback));
    }


    public static VCall enqueueDelete(RequestBuilder requestBuilder,
                                      final BaseCallback callback) {

        return NetWorkUtils.enqueue(requestBuilder.creatDeleteRequest(), creatXCallback(callback));
    }


    public static VCall enqueueGet(RequestBuilder requestBuilder,
                                   final BaseCallback callback) {
        return NetWorkUtils.enqueue(requestBuilder.creatGetRequest(), creatXCallback(callback));
    }


}
