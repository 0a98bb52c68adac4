// stand-in for AMap's services.geocoder.GeocodeResult (the real SDK is not served by the registry)
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
