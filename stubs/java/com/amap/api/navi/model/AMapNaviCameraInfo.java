// stand-in for AMap's navi.model.AMapNaviCameraInfo (the real SDK is not served by the registry); a type only
package com.amap.api.navi.model;

public class AMapNaviCameraInfo {
}
