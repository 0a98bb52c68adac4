// stand-in for AMap's maps.model.MyLocationStyle (the real SDK is not served by the registry): the plain map draws no location dot, so the type changes nothing
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
