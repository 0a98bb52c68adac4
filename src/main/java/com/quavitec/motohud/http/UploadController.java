/*
 * Uploads local image files to the server as multipart POST requests and reports the outcome
 * through a Message supplied by the caller. Each public method builds a multipart body from file
 * paths. It passes that body to upload() together with a function that reads the saved address out
 * of the response data. upload() reads the stored app token and sends the request through
 * BaseController, using headers built by creatMultipartRequest. It fills arg1 and obj and sends
 * the Message exactly once: immediately when there is no token, otherwise from the response
 * callback.
 */
package com.quavitec.motohud.http;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.net.FormRequestBuilder;
import com.quavitec.net.VCall;

import java.io.File;
import java.util.List;
import java.util.function.Function;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 图片上传（头像、反馈图片）：multipart POST，与其他接口相同的请求头和返回格式
 * {status,message,data}。结果通过 Message 返回：arg1 为 0 时 obj 是服务器保存的地址，
 * 失败时 arg1 为 -1，obj 为错误信息。未登录时直接返回 -1，调用方的进度框才能关闭。
 */
public class UploadController {

    private static final String TAG = "UploadController";

    /**
     * Every part, avatar or feedback, is sent with this wildcard image type, whatever the file's
     * real format.
     */
    private static final MediaType MEDIA_TYPE_IMAGE = MediaType.parse("image/*");

    /**
     * 上传头像
     * 返回 data: {"url":"头像地址"}，obj 为该地址
     */
    public static VCall uploadUserIcon(Context mContext, String path, final Message callback) {
        String url = "https://m3.service.example/api/uploadAvatar";
        XLog.i(TAG, "开始生成参数 ,URL = " + url + " , path = " + path);
        File file = new File(path);
        // Avatar upload is a single part under the form field "file", named after the file's last
        // path segment.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file))
                .build();
        return upload(mContext, "uploadUserIcon", url, body, callback, data -> data.getString("url"));
    }

    /**
     * 上传反馈图片
     * 返回 data: {"urls":["地址1","地址2"]}，obj 为逗号连接的地址，作为反馈接口的 file 参数
     */
    public static VCall uploadFeedbackImage(Context mContext, List<String> paths, final Message callback) {
        String url = "https://m3.service.example/api/uploads";
        XLog.i(TAG, "开始生成参数 ,URL = " + url + " , count = " + paths.size());
        // An empty paths list adds no parts, and OkHttp's MultipartBody.Builder.build() throws
        // when there are no parts, so the caller must pass at least one path.
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String path : paths) {
            File file = new File(path);
            // All feedback images share the field name "files", in the same order as paths.
            bodyBuilder.addFormDataPart("files", file.getName(), RequestBody.create(MEDIA_TYPE_IMAGE, file));
        }
        // Joins the returned urls array with commas, e.g. ["a.jpg","b.jpg"] becomes "a.jpg,b.jpg".
        // A missing "urls" key makes urls null, and the resulting exception is reported as the
        // parse-failure message.
        return upload(mContext, "uploadFeedbackImage", url, bodyBuilder.build(), callback, data -> {
            JSONArray urls = data.getJSONArray("urls");
            StringBuilder files = new StringBuilder();
            for (int i = 0; i < urls.size(); i++) {
                if (i > 0) {
                    files.append(",");
                }
                files.append(urls.getString(i));
            }
            return files.toString();
        });
    }

    /**
     * 带令牌发出上传请求；未登录时直接回调 -1 并返回 null。成功时 obj 为 result 从 data 读出的值
     */
    private static VCall upload(Context mContext, final String name, String url, MultipartBody body, final Message callback,
                                final Function<JSONObject, Object> result) {
        // The token is read on every call, so a logout between uploads is seen by the next upload.
        String token = InfoDataHelper.getInstance(mContext).getAppToken();
        if (TextUtils.isEmpty(token)) {
            XLog.e(TAG, name + " , user token is null");
            // Only arg1 is set here; obj keeps whatever the Message already carried. The caller
            // still gets a reply, so it can close its progress dialog.
            callback.arg1 = -1;
            callback.sendToTarget();
            // Returning null tells the caller that no request was queued.
            return null;
        }

        return BaseController.enqueueRequest(creatMultipartRequest(url, token, body), new BaseCallback() {
            @Override
            public void onCallback(boolean success, int code, String message, Object obj) {
                if (success) {
                    try {
                        // On success, obj is treated as the response "data" object. A
                        // ClassCastException, or any exception thrown by result, lands in the
                        // catch below.
                        callback.obj = result.apply((JSONObject) obj);
                        callback.arg1 = 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.arg1 = -1;
                        callback.obj = "数据解析失败";
                    }
                } else {
                    callback.arg1 = -1;
                    callback.obj = message;
                    XLog.e(TAG, " " + name + " . 请求失败 ：" + message);
                }

                // Reached on every branch, so the Message is sent once per response and never
                // before arg1 and obj are set.
                callback.sendToTarget();
            }
        });
    }

    /**
     * 使用 FormRequestBuilder 的公共请求头（设备类型、UUID、位置），只把表单类型换成 multipart
     */
    private static Request creatMultipartRequest(String url, String token, MultipartBody body) {
        FormRequestBuilder builder = new FormRequestBuilder(url);
        // The token is sent as the raw Authorization value, without any scheme prefix.
        builder.addHeader("Authorization", token);
        // Dropping the form Content-Type leaves the multipart body's own type, which carries the
        // part boundary, as the one the request uses.
        builder.headers.removeAll("Content-Type");
        return new Request.Builder().headers(builder.headers.build()).url(url).post(body).build();
    }
}
