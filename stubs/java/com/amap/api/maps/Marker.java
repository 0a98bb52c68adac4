// stand-in for AMap's map marker, the result of AMap.addMarker (the real SDK is not served by the registry)
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

public class Marker {
    final MarkerOptions options;
    private final AMap map;

    Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.markers.remove(this);
        map.view.invalidate();
    }
}
