/*
 * Carries an app version's code, name, text, package URL and update flag.
 */
package com.quavitec.motohud.bean;

public class AppVersionInfo {

    public int versionCode;

    public String versionName;

    public String content;

    public String apk_url;

    public boolean isUpdate;
}
