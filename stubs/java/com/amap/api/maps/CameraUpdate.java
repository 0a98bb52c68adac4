// stand-in for AMap's maps.CameraUpdate (the real SDK is not served by the registry)
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdate {
    final Float zoom;
    final Float tilt;
    final LatLng target;
    final LatLngBounds bounds;
    final int left, right, top, bottom;

    CameraUpdate(Float zoom, Float tilt, LatLng target, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.zoom = zoom;
        this.tilt = tilt;
        this.target = target;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
