// stand-in for AMap's navi.model.AMapModelCross (the real SDK is not served by the registry); a type only
package com.amap.api.navi.model;

public class AMapModelCross {
}
