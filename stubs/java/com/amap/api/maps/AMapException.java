// stand-in for AMap's maps.AMapException (the real SDK is not served by the registry)
package com.amap.api.maps;

public class AMapException extends Exception {
}
