/*
 * Two static helpers: decimal division rounded half-up, and a reflective query of whether the
 * device's Wi-Fi hotspot is on, which reports false whenever the query cannot be made.
 */
package com.quavitec.base.utils;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 计算与系统状态工具。
 */
public class ARToolUtils {

    private ARToolUtils() {
    }

    /**
     * 除法, 结果四舍五入保留 scale 位小数, 如 div(3.46, 29.80, 2) 为 0.12
     */
    public static double div(double v1, double v2, int scale) {
        // Going through Double.toString keeps the short decimal form, so 0.1 becomes exactly 0.1
        // rather than its long binary expansion; a v2 of 0 makes divide throw ArithmeticException.
        // With div(1, 8, 2) the exact 0.125 rounds half-up to 0.13.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 手机热点是否开启(系统隐藏接口 WifiManager.isWifiApEnabled)
     */
    public static boolean isWifiApOpen(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // Any failure lands in the catch and yields false: the method being absent or
            // inaccessible, or a null result that fails when unboxed.
            Method method = wifiManager.getClass().getMethod("isWifiApEnabled");
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception e) {
            XLog.e("ARToolUtils", "isWifiApOpen fail , " + e.getMessage());
            return false;
        }
    }
}
