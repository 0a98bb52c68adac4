/*
 * Wraps Android runtime permission checks and requests, acting only on API 23 and above; below
 * that, permissions granted at install time are treated as already held, so nothing is checked or
 * requested.
 */
package com.quavitec.motohud.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

/**
 * Android 动态权限申请
 */

public class PermissionUtil {

    /**
     * 是否有权限
     */
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 this always returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkPermission = context.checkSelfPermission(permission);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // 请求权限
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The answer arrives in the activity's onRequestPermissionsResult with the same
            // requestCode; below API 23 nothing is requested and no callback follows.
            activity.requestPermissions(permissions, requestCode);
        }
    }

    // 获取请求权限中需要授权的权限
    public static String[] getDeniedPermissions(Context context, String[] requestPermissions) {
        // Returns null, never an empty array, when nothing is denied or below API 23; e.g.
        // {CAMERA, RECORD_AUDIO} with only CAMERA granted gives {RECORD_AUDIO}.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> deniedPermissions = new ArrayList<>();
            for (String requestPermission : requestPermissions) {
                if (context.checkSelfPermission(requestPermission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(requestPermission);
                }
            }
            if (deniedPermissions.size() > 0) {
                String[] array = deniedPermissions.toArray(new String[deniedPermissions.size()]);
                return array;
            }
        }
        return null;
    }
}
