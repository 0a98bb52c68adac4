/*
 * Sends all HTTP traffic through one shared OkHttpClient whose interceptor can redirect each
 * request to a host and port read from a system property. enqueue starts a request asynchronously,
 * reports the outcome to a VCallback and returns a VCall that can cancel it. The other static
 * helpers stand alone: a connectivity check, a decoder for backslash-u escapes and an
 * int-to-dotted-address formatter.
 */
package com.quavitec.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class NetWorkUtils
{
    private static OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The property is read on every request, so setting or clearing it takes effect from
            // the next call without rebuilding the client.
            String[] server = getStandInServer();
            if (server != null) {
                // Only scheme, host and port change, so path and query are kept; server[0] becomes
                // the host, server[1] the port, and any later parts are unused here.
                request = request.newBuilder().url(request.url().newBuilder().scheme("http").host(server[0]).port(Integer.parseInt(server[1])).build()).build();
            }
            return chain.proceed(request);
        }
    }).build();

    /**
     * 本机替身服务器：系统属性 motohud.server=主机:HTTP端口:推送端口（如 127.0.0.1:18080:18081），
     * 设置时所有 HTTP 请求与推送连接都改发到该处（保留原路径），未设置时返回 null，用代码中的地址。
     */
    public static String[] getStandInServer() {
        String server = System.getProperty("motohud.server");
        return server == null || server.isEmpty() ? null : server.split(":");
    }

    /**
     * Uses the legacy wifi and mobile network types; true if either is connected.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A missing NetworkInfo gives a null state, which never equals CONNECTED, so that network
        // type counts as down.
        android.net.NetworkInfo.State wifi = wifiInfo == null ? null : wifiInfo.getState(); // wifi
        android.net.NetworkInfo.State mobile = mobileInfo == null ? null : mobileInfo.getState(); // mobile
        return NetworkInfo.State.CONNECTED == wifi || NetworkInfo.State.CONNECTED == mobile;
    }

    public static OkHttpClient getClient()
    {
        return client;
    }

    public static VCall enqueue(Request request, final VCallback callback)
    {
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures pass RESULT_ERROR_SERVER where an HTTP status would go, with
                // null headers and the exception message as the body.
                callback.onCallback(false, null, NetCode.RESULT_ERROR_SERVER, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Reads the whole body into memory, which also closes it; these callbacks run on
                // an OkHttp worker thread, not the UI thread.
                String content = response.body().string();
                if (response.isSuccessful()) {
                    callback.onCallback(true, response.headers(), code, content);
                } else {
                    callback.onCallback(false, response.headers(), code, content);
                }
            }
        });
        return new VCall(call);
    }

    public static String decode(String unicodeStr) {
        if (unicodeStr == null)
            return null;

        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            if (unicodeStr.charAt(i) == '\\') {
                if ((i < maxLoop - 5)
                        && ((unicodeStr.charAt(i + 1) == 'u') || (unicodeStr
                        .charAt(i + 1) == 'U')))
                    try {
                        retBuf.append((char) Integer.parseInt(unicodeStr.substring(i + 2, i + 6), 16));
                        i += 5;
                    } catch (NumberFormatException localNumberFormatException) {
                        retBuf.append(unicodeStr.charAt(i));
                    }
                else
                    retBuf.append(unicodeStr.charAt(i));
            } else {
                retBuf.append(unicodeStr.charAt(i));
            }
        }
        return retBuf.toString();
    }
    public static String intToIp(int paramInt) {
        return (paramInt & 0xFF) + "." + ((paramInt >> 8) & 0xFF)
                + "." + ((paramInt >> 16) & 0xFF) + "."
                + (paramInt >> 24 & 0xFF);
    }
}
