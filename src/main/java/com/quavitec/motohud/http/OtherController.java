/*
 * Asks the version endpoint for update info using the stored app token and reports through a
 * Message supplied by the caller. On success, arg1 is 0 and obj is an AppVersionInfo filled from
 * the data object. On failure, arg1 is -1 and obj is the error message. The message is sent to its
 * target in both cases.
 */
package com.quavitec.motohud.http;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quavitec.base.utils.XLog;
import com.quavitec.motohud.bean.AppVersionInfo;
import com.quavitec.motohud.helper.InfoDataHelper;
import com.quavitec.net.FormRequestBuilder;
import com.quavitec.net.VCall;

public class OtherController {

  private static final String TAG = "OtherController";

  /**
   *
   * Android 客户端应用程序版本检查
   */
  public static VCall checkAppVersion(Context context,final Message msg) {

    String url = "https://update.example/api/version";
    XLog.i(TAG,"开始生成参数 ,URL = "+url);
    String token = InfoDataHelper.getInstance(context).getAppToken();
    // Without a token the method returns null and never sends msg, so the caller must handle the
    // null return itself.
    if (TextUtils.isEmpty(token)) {
      XLog.e(TAG,"checkAppVersion , user token is null" );
      return null;
    }

    FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
    requestBuilder.addHeader("Authorization",token);


    return BaseController.enqueuePost(requestBuilder, new BaseCallback() {
      @Override
      public void onCallback(boolean success, int code, String msgBack, Object data) {

        if (success) {
          // The cast relies on the data being the JSONObject that BaseController's fastjson
          // parsing produced.
          JSONObject object = (JSONObject) data;
          AppVersionInfo appVersionInfo = new AppVersionInfo();
          appVersionInfo.apk_url = object.getString("url");
          // Only the value 1 marks an update as available.
          appVersionInfo.isUpdate = object.getInteger("is_update")==1;
          appVersionInfo.content = object.getString("content");
          appVersionInfo.versionName = object.getString("name");
          appVersionInfo.versionCode = object.getInteger("code");

          msg.obj=appVersionInfo;
          msg.arg1=0;
        }else {
          msg.arg1=-1;
          msg.obj=msgBack;

          XLog.e(TAG,  " checkAppVersion . 请求失败 ："+msgBack);
        }

        // This is reached on both branches, so the target Handler reads arg1 to tell success from
        // failure.
        msg.sendToTarget();
      }
    });

  }


}
