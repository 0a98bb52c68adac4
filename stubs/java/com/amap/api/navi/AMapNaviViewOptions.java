// stand-in for AMap's navi.AMapNaviViewOptions (the real SDK is not served by the registry): the plain navi view draws no route, so the setting changes nothing
package com.amap.api.navi;

public class AMapNaviViewOptions {

    public void setAutoDrawRoute(boolean autoDrawRoute) {
    }
}
