// stand-in for AMap's navi.AMapNaviViewOptions (the real SDK is not served by the registry)
package com.amap.api.navi;

public class AMapNaviViewOptions {
    private boolean autoDrawRoute = true;

    public void setAutoDrawRoute(boolean autoDrawRoute) {
        this.autoDrawRoute = autoDrawRoute;
    }
}
