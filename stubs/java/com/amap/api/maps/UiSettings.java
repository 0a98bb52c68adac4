// stand-in for AMap's maps.UiSettings (the real SDK is not served by the registry): the plain map has no zoom buttons, rotation or tilt gestures, so these change nothing
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }
}
