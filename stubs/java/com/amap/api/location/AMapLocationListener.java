// stand-in for AMap's location.AMapLocationListener (the real SDK is not served by the registry)
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
