// stand-in for AMap's maps.model.MyLocationStyle (the real SDK is not served by the registry)
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;

    private int type = LOCATION_TYPE_SHOW;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }
}
