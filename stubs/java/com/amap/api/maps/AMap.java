// stand-in for AMap's maps.AMap (the real SDK is not served by the registry)
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/** Keeps the camera and the overlays of one MapView and projects lat/lon (Web Mercator) into it. */
public class AMap {
    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private static final double TILE_SIZE = 256;
    private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;
    private static final float POI_TOUCH_DP = 24;

    final MapView view;
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    /** A bounds update that came before the view had a size; applied when it gets one. */
    private CameraUpdate pendingBounds;
    private OnMapLongClickListener mapLongClickListener;
    private OnPOIClickListener poiClickListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public void setOnPOIClickListener(OnPOIClickListener listener) {
        poiClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** The plain map has no custom styles and draws no location dot, so these change nothing. */
    public void setMapCustomEnable(boolean enable) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setCustomMapStyle(CustomMapStyleOptions options) {
    }

    /**
     * Listeners get onCameraChange and then onCameraChangeFinish at once, on the calling thread,
     * before this method returns.
     */
    public void moveCamera(CameraUpdate update) {
        CameraPosition c;
        if (update.bounds != null) {
            if (view.getWidth() == 0 || view.getHeight() == 0) {
                pendingBounds = update;
                return;
            }
            c = fitBounds(update);
        } else {
            c = new CameraPosition(update.target != null ? update.target : camera.target,
                    update.zoom != null ? clampZoom(update.zoom) : camera.zoom,
                    update.tilt != null ? update.tilt : camera.tilt, camera.bearing);
        }
        pendingBounds = null;
        camera = c;
        view.invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(c);
            cameraChangeListener.onCameraChangeFinish(c);
        }
    }

    /**
     * Jumps straight to the new camera with no animation, unlike the real AMap, which animates the
     * move over time.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
        view.invalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    /** Draws the view into a bitmap on the main looper; null (status 0) while the view has no size. */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    view.draw(new Canvas(bitmap));
                }
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, bitmap != null ? 1 : 0);
            }
        });
    }

    void onSizeChanged() {
        if (pendingBounds != null) {
            moveCamera(pendingBounds);
        }
    }

    void destroy() {
        clear();
        mainHandler.removeCallbacksAndMessages(null);
        mapLongClickListener = null;
        poiClickListener = null;
        cameraChangeListener = null;
    }

    void longPressAt(float x, float y) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(fromScreen(x, y));
        }
    }

    /** A tap near one of the base map's places is a POI click. */
    void tapAt(float x, float y) {
        if (poiClickListener == null) {
            return;
        }
        float radius = POI_TOUCH_DP * view.getResources().getDisplayMetrics().density;
        for (PlaceTable.Place p : PlaceTable.all()) {
            PointF pt = toScreen(p.lat, p.lon);
            if (Math.hypot(pt.x - x, pt.y - y) <= radius) {
                poiClickListener.onPOIClick(new Poi(p.name, new LatLng(p.lat, p.lon)));
                return;
            }
        }
    }

    PointF toScreen(double lat, double lon) {
        double s = scale(camera.zoom);
        return new PointF((float) (view.getWidth() / 2.0 + (mercX(lon) - mercX(camera.target.longitude)) * s),
                (float) (view.getHeight() / 2.0 + (mercY(lat) - mercY(camera.target.latitude)) * s));
    }

    private LatLng fromScreen(float x, float y) {
        double s = scale(camera.zoom);
        return new LatLng(lat(mercY(camera.target.latitude) + (y - view.getHeight() / 2.0) / s),
                lon(mercX(camera.target.longitude) + (x - view.getWidth() / 2.0) / s));
    }

    /** Largest zoom that shows the bounds inside the padded rectangle, centred in it. */
    private CameraPosition fitBounds(CameraUpdate u) {
        int w = view.getWidth(), h = view.getHeight();
        int left = u.left, right = u.right, top = u.top, bottom = u.bottom;
        if (w - left - right <= 0) {
            left = right = 0;
        }
        if (h - top - bottom <= 0) {
            top = bottom = 0;
        }
        int aw = w - left - right, ah = h - top - bottom;
        double x1 = mercX(u.bounds.southwest.longitude), x2 = mercX(u.bounds.northeast.longitude);
        double y1 = mercY(u.bounds.northeast.latitude), y2 = mercY(u.bounds.southwest.latitude);
        float zoom = camera.zoom;
        if (x2 > x1 || y2 > y1) {
            double fit = Math.min(aw / ((x2 - x1) * scale(0)), ah / ((y2 - y1) * scale(0)));
            zoom = clampZoom((float) (Math.log(fit) / Math.log(2)));
        }
        double s = scale(zoom);
        double cx = (x1 + x2) / 2 - (left + aw / 2.0 - w / 2.0) / s;
        double cy = (y1 + y2) / 2 - (top + ah / 2.0 - h / 2.0) / s;
        return new CameraPosition(new LatLng(lat(cy), lon(cx)), zoom, camera.tilt, camera.bearing);
    }

    private double scale(float zoom) {
        return TILE_SIZE * view.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    private static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    private static double mercX(double lon) {
        return (lon + 180) / 360;
    }

    private static double mercY(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double lon(double x) {
        return x * 360 - 180;
    }

    private static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
