package com.quavitec.motohud.utils;

import com.quavitec.base.utils.XLog;

import java.math.BigInteger;

public class VersionInfoUtils {

    /**
     * 按 "." 分段逐段比较版本号字符串
     *
     * @param VersionSrc 版本号
     * @param VersionDst 版本号
     * @return 第一处不同分段的比较结果；VersionSrc 段数更多时返回 1，VersionDst 段数更多时返回 -1；其余情况返回 0
     */
    public static int compareVersion(final String VersionSrc, final String VersionDst) {
        final String TAG = "Launcher vc";
        XLog.i(TAG, String.format("compareVersion : %s VS %s ", VersionSrc, VersionDst));

        try {
            XLog.i(TAG, "是否包含分隔符：" + VersionSrc.contains("."));

            // split takes a regex, so the dot must be escaped; an unescaped "." would match every
            // character.
            String src_version[] = VersionSrc.split("\\.");
            String dst_version[] = VersionDst.split("\\.");

            XLog.i(TAG, String.format("Array 1 = %d , Array2= %d", src_version.length, dst_version.length));

            for (int i = 0; i < src_version.length; i++) {
                if (dst_version.length > i) {
                    // All-digit segments are compared as numbers, so "10" vs "9" is positive; other
                    // segments are compared as strings and give the raw compareTo difference.
                    int count = compareSegment(src_version[i], dst_version[i]);
                    XLog.i(TAG, String.format("%s VS %s result = %d", src_version[i], dst_version[i], count));

                    if (count == 0) {
                        continue;
                    } else {
                        return count;
                    }
                } else {
                    XLog.i(TAG, "Old Version too Short!");
                    // Src has more segments than dst and all shared ones are equal, e.g. "1.2.1"
                    // vs "1.2" gives 1. The reverse case, "1.2" vs "1.2.1", gives -1 below.
                    return 1;
                }
            }
            if (dst_version.length > src_version.length) {
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e(TAG, "Error state : return default data!");
            // A null argument throws here and is reported as equal (0).
            return 0;
        }

        XLog.i(TAG, "return default data!");
        return 0;
    }

    private static int compareSegment(String a, String b) {
        if (a.matches("\\d+") && b.matches("\\d+")) {
            return new BigInteger(a).compareTo(new BigInteger(b));
        }
        return a.compareTo(b);
    }
}
