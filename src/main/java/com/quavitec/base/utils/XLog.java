/*
 * Thin logging facade: the two-argument i, e and v pass to LogUtils, the three-argument variants
 * with always true go straight to android.util.Log, and t writes verbose packet traces only when
 * TRACE is set to true in the source.
 */
package com.quavitec.base.utils;

import android.util.Log;

import com.quavitec.wifi.utils.LogUtils;

/**
 * 应用日志: i/e/v 走 LogUtils(受 LogUtils.isDebug 控制);
 * t 为蓝牙分包收发的逐包跟踪, 数量很大, 默认关闭(TRACE)。
 */
public class XLog {

    /**
     * 是否输出 t() 的分包跟踪日志
     */
    private static final boolean TRACE = false;

    private XLog() {
    }

    public static void i(String tag, String msg) {
        LogUtils.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtils.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        LogUtils.v(tag, msg);
    }

    public static void t(String tag, String msg) {
        if (TRACE) {
            // With TRACE false, t does nothing, so trace call sites cost only the building of
            // their message string.
            Log.v(tag, msg);
        }
    }

    /**
     * @param always true 时不受调试开关限制, 总是输出
     */
    public static void i(String tag, String msg, boolean always) {
        if (always) {
            // Calls android.util.Log directly so the message is written even when LogUtils is
            // silenced.
            Log.i(tag, msg);
        } else {
            i(tag, msg);
        }
    }

    /**
     * @param always true 时不受调试开关限制, 总是输出
     */
    public static void e(String tag, String msg, boolean always) {
        if (always) {
            Log.e(tag, msg);
        } else {
            e(tag, msg);
        }
    }
}
