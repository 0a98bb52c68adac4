// stand-in for AMap's services.geocoder.RegeocodeQuery (the real SDK is not served by the registry)
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/** Only the point is used: the stand-in answers with the nearest place, whatever the radius and coordinate type. */
public class RegeocodeQuery {
    final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
