/*
 * Formats a duration in seconds and a distance in metres as short Chinese text.
 */
package com.quavitec.motohud.utils;

/**
 * 时间与距离转换工具类
 */

public class DataUtils {
    public static String changeTime(int time) {
        //定义小时，分钟
        int hour = 0;
        int minute = 0;
        //定义中转变量
        int tmp1 = time % 3600;
        int tmp2;
        // Durations up to exactly 3600 seconds take the else branch and are shown as minutes only,
        // so 3600 yields 60分钟.
        if (time > 3600) {
            //获取小时
            hour = time / 3600;
            // Minutes are only taken when the remainder exceeds 60 seconds, e.g. 4000 gives hour
            // 1, tmp1 400, minute 6, so 1小时6分.
            if (tmp1 != 0) {
                if (tmp1 > 60) {
                    //获取分钟
                    minute = tmp1 / 60;
                    // 获取秒
                    tmp2 = tmp1 % 60;
                }
            }
        } else {
            minute = time / 60;
            tmp2 = time % 60;
        }
        // Without whole hours only minutes are printed; seconds are always dropped.
        if(hour == 0){
            return minute + "分钟";
        }
        return hour + "小时" + minute + "分";
    }

    /**
     * 转换m为km，取整
     */
    public static String changeDistance(int distance) {
        //直接转换为整数
        int dis = distance/1000;
        return dis + "公里";
    }
}
