// stand-in for AMap's map polyline, the result of AMap.addPolyline (the real SDK is not served by the registry)
package com.amap.api.maps;

import com.amap.api.maps.model.PolylineOptions;

public class Polyline {
    final PolylineOptions options;
    private final AMap map;

    Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.polylines.remove(this);
        map.view.invalidate();
    }
}
