// stand-in for AMap's navi.model.RouteOverlayOptions (the real SDK is not served by the registry): RouteOverLay uses the line width and the smooth-traffic texture's colour; it draws no traffic states, so the other textures change nothing
package com.amap.api.navi.model;

import android.graphics.Bitmap;

public class RouteOverlayOptions {
    private float lineWidth;
    private Bitmap smoothTraffic;

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setSmoothTraffic(Bitmap bitmap) {
        smoothTraffic = bitmap;
    }

    public void setUnknownTraffic(Bitmap bitmap) {
    }

    public void setSlowTraffic(Bitmap bitmap) {
    }

    public void setJamTraffic(Bitmap bitmap) {
    }

    public void setVeryJamTraffic(Bitmap bitmap) {
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public Bitmap getSmoothTraffic() {
        return smoothTraffic;
    }
}
