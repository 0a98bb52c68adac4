// stand-in for AMap's navi.view.RouteOverLay (the real SDK is not served by the registry)
package com.amap.api.navi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Marker;
import com.amap.api.maps.Polyline;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.RouteOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one path on an AMap as a polyline in the colour of the "smooth traffic" texture (blue, or
 * grey below other routes, without one), with its start and end markers.
 */
public class RouteOverLay {
    /**
     * The stub takes a single colour from the centre pixel of the smooth-traffic texture, whereas
     * the SDK draws its traffic textures along the line. Without a texture, or with a transparent
     * centre pixel, a line with a negative z-index is grey and any other is blue.
     */
    private static final int ROUTE_COLOR = 0xFF3A8EFF;
    private static final int BACK_ROUTE_COLOR = 0xFFA0A7B4;
    private static final float DEFAULT_WIDTH = 20;

    private final AMap map;
    private final AMapNaviPath path;
    private RouteOverlayOptions options = new RouteOverlayOptions();
    private Bitmap startBitmap, endBitmap;
    private boolean showStart = true, showEnd = true;
    private int zIndex;
    private Polyline polyline;
    private final List<Marker> markers = new ArrayList<>();

    public RouteOverLay(AMap map, AMapNaviPath path, Context context) {
        this.map = map;
        this.path = path;
    }

    public void setRouteOverlayOptions(RouteOverlayOptions options) {
        this.options = options;
    }

    public void setStartPointBitmap(Bitmap bitmap) {
        startBitmap = bitmap;
    }

    public void setEndPointBitmap(Bitmap bitmap) {
        endBitmap = bitmap;
    }

    /** Traffic states and traffic lights are not drawn, so these change nothing. */
    public void setTrafficLine(boolean show) {
    }

    public void setLightsVisible(boolean visible) {
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
    }

    public void showStartMarker(boolean show) {
        showStart = show;
    }

    public void showEndMarker(boolean show) {
        showEnd = show;
    }

    /** Way points get no markers. */
    public void showViaMarker(boolean show) {
    }

    public void addToMap() {
        removeFromMap();
        List<NaviLatLng> coords = path.getCoordList();
        List<LatLng> points = new ArrayList<>();
        for (NaviLatLng c : coords) {
            points.add(new LatLng(c.getLatitude(), c.getLongitude()));
        }
        polyline = map.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(options.getLineWidth() > 0 ? options.getLineWidth() : DEFAULT_WIDTH)
                .color(lineColor())
                .zIndex(zIndex));
        if (showStart && !points.isEmpty()) {
            markers.add(addPointMarker(points.get(0), startBitmap));
        }
        if (showEnd && !points.isEmpty()) {
            markers.add(addPointMarker(points.get(points.size() - 1), endBitmap));
        }
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
    }

    public void destroy() {
        removeFromMap();
    }

    /**
     * With no bitmap, the stub leaves the marker on the map's default icon.
     */
    private Marker addPointMarker(LatLng position, Bitmap icon) {
        MarkerOptions o = new MarkerOptions().position(position);
        if (icon != null) {
            o.icon(BitmapDescriptorFactory.fromBitmap(icon));
        }
        return map.addMarker(o);
    }

    private int lineColor() {
        Bitmap texture = options.getSmoothTraffic();
        if (texture != null && texture.getWidth() > 0 && texture.getHeight() > 0) {
            int c = texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2);
            if (Color.alpha(c) > 0) {
                return c;
            }
        }
        return zIndex < 0 ? BACK_ROUTE_COLOR : ROUTE_COLOR;
    }
}
