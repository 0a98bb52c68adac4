/*
 * Gathers static string helpers: a device id hashed from build properties and cached for the
 * process, byte-size and clock-time formatting, digit, email and password checks, and
 * seconds-to-clock formatting. The cached id is the only shared state and is guarded by the class
 * lock; every other method works only from its argument.
 */
package com.quavitec.base.utils;

import android.os.Build;
import android.text.TextUtils;

import com.quavitec.wifi.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 字符串相关工具: 时间格式、时长格式、格式校验等。
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 密码: 6~16 位字母或数字
     */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * Result of getDeviceUuid; null until its first call, then fixed for the life of the process.
     */
    private static String deviceUuid;

    private StringUtils() {
    }

    /**
     * 设备标识(请求头 device-uuid): 由设备的硬件信息生成, 同一设备上保持不变。
     */
    public static synchronized String getDeviceUuid() {
        // The method is synchronized, so two threads making the first call at once still compute
        // and store the id once.
        if (deviceUuid == null) {
            // The same device yields the same concatenated string, so the name-based UUID below
            // comes out identical on every call and every start; getBytes uses the platform
            // default charset.
            String info = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                    + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
            deviceUuid = UUID.nameUUIDFromBytes(info.getBytes()).toString();
        }
        return deviceUuid;
    }

    /**
     * 字节数格式化, 如 1536 为 "1.50K"
     */
    public static String fmtSpace(long size) {
        return FileUtils.FormetFileSize(size);
    }

    /**
     * 当前时间, 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentAllTimeStr() {
        return getCurrentAllTimeStr(System.currentTimeMillis());
    }

    /**
     * 指定时间(毫秒), 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentAllTimeStr(long timeMillis) {
        // A new formatter per call means no formatter instance is shared between threads; default
        // locale and default time zone apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeMillis));
    }

    /**
     * 是否全为数字
     */
    public static boolean isNumeric(String text) {
        // Null and "" both give false, so an empty string is not treated as numeric.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit also accepts non-ASCII Unicode digits, not only 0 to 9.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmailFormat(String text) {
        // The emptiness check keeps null away from the matcher.
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    public static boolean isValidePassword(String password) {
        return !TextUtils.isEmpty(password) && PASSWORD.matcher(password).matches();
    }

    /**
     * 秒数格式化为 HH:mm:ss
     */
    public static String getAudioDurationS(long second) {
        // E.g. 3725 s: 3725/3600 = 1, 3725%3600 = 125, 125/60 = 2, 3725%60 = 5, giving "01:02:05";
        // hours are not capped at 24.
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", second / 3600, second % 3600 / 60, second % 60);
    }

    /**
     * 秒数格式化为 mm:ss
     */
    public static String getAudioDurationM(long second) {
        // Minutes do not wrap into hours: 3725 s gives 62 and 5, so "62:05".
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }
}
