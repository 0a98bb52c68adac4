/*
 * Thin static wrappers over android.util.Log, each gated by the public isDebug flag; the
 * one-argument forms log under the fixed tag "AP". Setting isDebug to false silences every method
 * at once.
 */
package com.quavitec.wifi.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Log tag.
     */
    private static final String TAG = "AP";

    /**
     * Default Constructor.
     */
    private LogUtils() {
        // Throwing here stops instantiation even through reflection, since the class only holds
        // static methods.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Whether or not log output is enabled.
     */
    public static boolean isDebug = true;

    /* info */
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    /* debug */
    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    /* error */
    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    /* verbose */
    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    /* info */
    public static void i(String tag, String msg) {
        // The tagged overloads let callers choose their own tag but still obey isDebug.
        if (isDebug)
            Log.i(tag, msg);
    }

    /* debug */
    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    /* error */
    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    /* verbose */
    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }
}
