/*
 * Carries the path of a downloaded APK to the subscriber that installs it; the update dialog posts
 * it.
 */
package com.quavitec.motohud.event;

/**
 * @desc: App install event
 */
public class InstallAppEvent {

    /**
     * Apk install file path
     */
    public String apkPath;

    /**
     * Constructor
     * @param path String
     */
    public InstallAppEvent(String path) {
        this.apkPath = path;
    }
}
