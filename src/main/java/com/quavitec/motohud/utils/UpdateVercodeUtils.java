/*
 * Reads the installed app's version from PackageManager and manages a downloaded update APK in the
 * public Downloads folder. The file is named "MotoEye_" plus the version name, plus ".apk".
 */
package com.quavitec.motohud.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.quavitec.base.utils.FileUtil;
import com.quavitec.motohud.bean.AppVersionInfo;

import java.io.File;

public class UpdateVercodeUtils {

    private Context mContext;
    /**
     * Computed once when the class loads and ends with the path separator, so a file name can be
     * appended directly.
     */
    public static final String APK_DOWNLOAD_DIR = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath() + File.separator;

    public UpdateVercodeUtils(Context context) {
        this.mContext = context;
    }


    public int getVersionCode() {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packInfo = null;
        try {
            // Flags 0 asks only for the basic PackageInfo of this app's own package, which
            // includes the version code and name.
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int versionCode = packInfo.versionCode;
        return versionCode;
    }

    public String getVersion() {
        // 获取packagemanager的实例
        PackageManager packageManager = mContext.getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mContext.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Static form of getVersion for callers that have a Context but no instance.
     */
    public static String getVersion(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        // getPackageName()是你当前类的包名
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String version = packInfo.versionName;
        return version;
    }

    /**
     * Checks only that a file with the expected name exists in the Downloads folder.
     */
    public static boolean isNewVersionExist(AppVersionInfo mAppVersionInfo) {
        return FileUtil.isFileExits(APK_DOWNLOAD_DIR + getLocalFileName(mAppVersionInfo));
    }

    /**
     * For example, versionName "2.1.0" gives "MotoEye_2.1.0.apk".
     */
    public static String getLocalFileName(AppVersionInfo bean) {
        return "MotoEye_" + bean.versionName + ".apk";
    }

    /**
     * Returns false when the file is absent; otherwise it returns the result of the delete.
     */
    public static boolean clearDownloadApk(AppVersionInfo mAppVersionInfo) {
        String path = APK_DOWNLOAD_DIR + getLocalFileName(mAppVersionInfo);
        if (FileUtil.isFileExits(path)) {
            return FileUtil.deleteFile(path);
        }
        return false;
    }

}
