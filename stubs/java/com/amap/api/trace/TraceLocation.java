// stand-in for AMap's trace.TraceLocation (the real SDK is not served by the registry): the code fills a list of these and hands it to no trace service, so the values are not kept
package com.amap.api.trace;

public class TraceLocation {

    public void setLatitude(double latitude) {
    }

    public void setLongitude(double longitude) {
    }

    public void setSpeed(float speed) {
    }

    public void setBearing(float bearing) {
    }

    public void setTime(long time) {
    }
}
