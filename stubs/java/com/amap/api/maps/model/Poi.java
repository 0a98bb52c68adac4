// stand-in for AMap's maps.model.Poi (the real SDK is not served by the registry)
package com.amap.api.maps.model;

public class Poi {
    private final String name;
    private final LatLng coordinate;

    public Poi(String name, LatLng coordinate) {
        this.name = name;
        this.coordinate = coordinate;
    }

    public String getName() {
        return name;
    }

    public LatLng getCoordinate() {
        return coordinate;
    }

    @Override
    public String toString() {
        return "poi(name:" + name + ", coordinate:" + coordinate + ")";
    }
}
