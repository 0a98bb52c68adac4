/*
 * Contract for a screen's runtime permission request: request code, permissions, success and
 * failure callbacks.
 */
package com.quavitec.motohud.permission;

/**
 * Android 动态权限申请，接口类
 */

public interface PermissionInterface {

    int getPermissionsRequestCode();

    String[] getPermissions();

    void requestPermissionsSuccess();

    void requestPermissionsFail();
}
