// stand-in for AMap's maps.UiSettings (the real SDK is not served by the registry)
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, rotateGestures = true, tiltGestures = true;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }
}
