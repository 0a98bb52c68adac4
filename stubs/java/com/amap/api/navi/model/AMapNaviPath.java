// stand-in for AMap's navi.model.AMapNaviPath (the real SDK is not served by the registry)
package com.amap.api.navi.model;

import java.util.List;

public class AMapNaviPath {
    private final long pathId;
    private final List<NaviLatLng> coords;
    private final int allLength;
    private final int allTime;
    private final List<NaviLatLng> lights;

    /** length in metres, time in seconds, lights: the traffic lights' positions. */
    public AMapNaviPath(long pathId, List<NaviLatLng> coords, int allLength, int allTime, List<NaviLatLng> lights) {
        this.pathId = pathId;
        this.coords = coords;
        this.allLength = allLength;
        this.allTime = allTime;
        this.lights = lights;
    }

    public long getPathid() {
        return pathId;
    }

    public List<NaviLatLng> getCoordList() {
        return coords;
    }

    public int getAllLength() {
        return allLength;
    }

    public int getAllTime() {
        return allTime;
    }

    public List<NaviLatLng> getLightList() {
        return lights;
    }
}
