/*
 * Shows a Toast from any thread: show posts the work to a Handler on the main looper unless
 * already on the main thread, and uses the application context when there is one, so the toast
 * does not hold on to an Activity.
 */
package com.quavitec.base.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toast 提示; 可在任意线程调用, 非主线程时转到主线程显示。
 */
public class ToastUtil {

    /**
     * Bound to the main looper when the class loads, so it is usable from any thread afterwards.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showShort(Context context, int resId) {
        // The string is resolved on the calling thread; only the Toast itself moves to the main
        // thread.
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, int resId) {
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, final String msg, final int duration) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Comparing loopers detects the main thread; showing directly there keeps the call
        // synchronous.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, duration).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, duration).show();
                }
            });
        }
    }
}
