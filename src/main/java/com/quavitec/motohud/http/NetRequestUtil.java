/*
 * A process-wide singleton that builds form requests, adds an optional Authorization header, and
 * sends them through BaseController. The XCallBack variants turn the BaseCallback result into
 * onResponse, with the data's string form, or onError, with the message. Both calls are posted
 * onto the main looper through the shared Handler. The BaseCallback overload of post passes the
 * caller's callback straight through, without that hop to the main thread.
 */
package com.quavitec.motohud.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavitec.base.utils.XLog;
import com.quavitec.net.FormRequestBuilder;

import java.io.File;
import java.util.Map;

public class NetRequestUtil {


  /**
   * volatile makes the double-checked locking in getInstance work: no thread can see a partly
   * constructed instance.
   */
  private static volatile NetRequestUtil instance;
  /**
   * This Handler is bound to the main looper, so every XCallBack method runs on the UI thread.
   */
  private Handler                             handler;

  private NetRequestUtil() {
    handler = new Handler(Looper.getMainLooper());
  }

  public static NetRequestUtil getInstance() {

    if (instance == null) {
      synchronized (NetRequestUtil.class) {
        if (instance == null) {
          instance = new NetRequestUtil();
        }
      }
    }
    return instance;
  }

  /**
   * get adds every parameter, even those with empty values, while both post overloads drop them.
   * With {"a":"","b":"1"}, get sends a and b but post sends only b.
   */
  public void get( String url,Map<String, String> params, String token, final XCallBack callback) {
    FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
    if (!TextUtils.isEmpty(token)) {
      requestBuilder.addHeader("Authorization", token);
    }
    XLog.i("NetRequestUtil","get url = " +url);

    if (params != null && !params.isEmpty()) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        requestBuilder.addParam(entry.getKey(), entry.getValue());
      }
    }
    BaseController.enqueueGet(requestBuilder, new BaseCallback() {
      @Override
      public void onCallback(boolean success, int code, String msg, Object data) {

        if (success) {
          // A null payload reaches onResponse as null. Any other payload is turned into its string
          // form, which is JSON text for a parsed object.
          onSuccessResponse(data != null ? data.toString() : null, msg, callback);
        } else {
          onErrorResponse(msg, callback);
        }
      }
    });
  }


  public void post(String url, Map<String, String> params, String token, final XCallBack callback) {
    FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
    if (!TextUtils.isEmpty(token)) {
      requestBuilder.addHeader("Authorization", token);
    }
    XLog.i("NetRequestUtil","post url = " +url);

    if (params != null && !params.isEmpty()) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (!TextUtils.isEmpty(entry.getValue())) {
          requestBuilder.addParam(entry.getKey(), entry.getValue());
        }
      }
    }
    BaseController.enqueuePost(requestBuilder, new BaseCallback() {
      @Override
      public void onCallback(boolean success, int code, String msg, Object data) {
        if (success) {
          onSuccessResponse(data != null ? data.toString() : null, msg, callback);
        } else {
          onErrorResponse(msg, callback);
        }
      }
    });
  }


  public void post(String url, Map<String, String> params, String token,
      final BaseCallback callback) {
    FormRequestBuilder requestBuilder = new FormRequestBuilder(url);
    if (!TextUtils.isEmpty(token)) {
      requestBuilder.addHeader("Authorization", token);
    }
    XLog.i("NetRequestUtil","post url = " +url);
    if (params != null && !params.isEmpty()) {
      for (Map.Entry<String, String> entry : params.entrySet()) {
        if (!TextUtils.isEmpty(entry.getValue())) {
          requestBuilder.addParam(entry.getKey(), entry.getValue());
        }
      }
    }
    // If enqueuePost returns null, the callback is invoked at once on the calling thread with code
    // -1 and no message. Otherwise the callback is left to BaseController.
    com.quavitec.net.VCall call = BaseController.enqueuePost(requestBuilder, callback);
    if (call==null){
      callback.onCallback(false,-1,null,null);
    }

  }


  public interface XCallBack {
    void onResponse(String data, String msg);

    void onError(String msg);
  }

  public interface XDownLoadCallBack extends XCallBack {
    void onResponse(File file);

    void onFinished();

    void onLoading(long total, long current, boolean inProgress);
  }


  /**
   * The callback may be null; the check inside run then makes the result a no-op.
   */
  private void onSuccessResponse(final String data, final String msg,
      final XCallBack callBack) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (callBack != null) {
          callBack.onResponse(data, msg);
        }
      }
    });
  }

  private void onErrorResponse(final String msg, final XCallBack callBack) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (callBack != null) {
          callBack.onError(msg);
        }
      }
    });
  }


}
