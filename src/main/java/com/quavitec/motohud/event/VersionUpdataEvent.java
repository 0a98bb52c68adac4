/*
 * Wraps an AppVersionInfo for a new app version; the field is null until assigned.
 */
package com.quavitec.motohud.event;

import com.quavitec.motohud.bean.AppVersionInfo;

public class VersionUpdataEvent {

    public AppVersionInfo versionInfo;

}
