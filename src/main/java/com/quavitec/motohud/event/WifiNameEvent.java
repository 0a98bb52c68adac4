/*
 * Carries a list of WifiData entries as one event object.
 */
package com.quavitec.motohud.event;

import com.quavitec.motohud.bean.WifiData;

import java.util.List;

public class WifiNameEvent {

    public List<WifiData> list;
}
