// stand-in for AMap's maps.AMapOptions (the real SDK is not served by the registry): the code builds one and hands it to no map, so the camera changes nothing
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class AMapOptions {

    public AMapOptions camera(CameraPosition camera) {
        return this;
    }
}
