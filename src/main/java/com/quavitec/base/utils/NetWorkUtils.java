/*
 * Forwards the network availability check unchanged to com.quavitec.net.NetWorkUtils, so callers
 * in this package need no other import.
 */
package com.quavitec.base.utils;

import android.content.Context;

/**
 * 网络状态检查, 由 com.quavitec.net.NetWorkUtils 实现。
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.quavitec.net.NetWorkUtils.isNetworkAvailable(context);
    }
}
