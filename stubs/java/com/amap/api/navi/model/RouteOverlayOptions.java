// stand-in for AMap's navi.model.RouteOverlayOptions (the real SDK is not served by the registry)
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    private float lineWidth;
    private Bitmap unknownTraffic, smoothTraffic, slowTraffic, jamTraffic, veryJamTraffic;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
        unknownTraffic = bitmap;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public void setSlowTraffic(Bitmap bitmap) {
        slowTraffic = bitmap;
    }

    public void setJamTraffic(Bitmap bitmap) {
        jamTraffic = bitmap;
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
        veryJamTraffic = bitmap;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public Bitmap getSmoothTraffic() {
        return smoothTraffic;
    }
}
