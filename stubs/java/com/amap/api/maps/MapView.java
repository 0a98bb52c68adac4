// stand-in for AMap's maps.MapView (the real SDK is not served by the registry)
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** A plain map: background, the places table as POIs, then the polylines and markers of its AMap. */
public class MapView extends View {
    private static final int LAND_COLOR = 0xFFF2EFE9;
    private static final int POI_COLOR = 0xFF8A8A8A;
    private static final int MARKER_COLOR = 0xFFE5483D;

    private final AMap map;
    private final GestureDetector gestures;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                map.tapAt(e.getX(), e.getY());
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.longPressAt(e.getX(), e.getY());
            }
        });
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
        invalidate();
    }

    public void onResume() {
        invalidate();
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.destroy();
    }

    /**
     * Only taps and long presses are handled, so dragging or pinching never moves the camera,
     * unlike AMap's MapView, where they pan and zoom the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.onSizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(LAND_COLOR);
        float density = getResources().getDisplayMetrics().density;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        for (PlaceTable.Place p : PlaceTable.all()) {
            PointF pt = map.toScreen(p.lat, p.lon);
            if (pt.x >= 0 && pt.y >= 0 && pt.x <= getWidth() && pt.y <= getHeight()) {
                paint.setColor(POI_COLOR);
                canvas.drawCircle(pt.x, pt.y, 3 * density, paint);
                canvas.drawText(p.name, pt.x + 5 * density, pt.y + 4 * density, paint);
            }
        }

        List<Polyline> lines = new ArrayList<>(map.polylines);
        Collections.sort(lines, new Comparator<Polyline>() {
            @Override
            public int compare(Polyline a, Polyline b) {
                return Float.compare(a.options.getZIndex(), b.options.getZIndex());
            }
        });
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline line : lines) {
            PolylineOptions o = line.options;
            List<LatLng> pts = o.getPoints();
            paint.setStrokeWidth(o.getWidth());
            for (int i = 1; i < pts.size(); i++) {
                PointF a = map.toScreen(pts.get(i - 1).latitude, pts.get(i - 1).longitude);
                PointF b = map.toScreen(pts.get(i).latitude, pts.get(i).longitude);
                int c1 = colorAt(o, i - 1), c2 = colorAt(o, i);
                paint.setColor(c1);
                paint.setShader(o.isUseGradient() && c1 != c2
                        ? new LinearGradient(a.x, a.y, b.x, b.y, c1, c2, Shader.TileMode.CLAMP) : null);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);
            }
            paint.setShader(null);
        }

        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : new ArrayList<>(map.markers)) {
            MarkerOptions o = marker.options;
            if (o.getPosition() == null) {
                continue;
            }
            PointF pt = map.toScreen(o.getPosition().latitude, o.getPosition().longitude);
            Bitmap icon = o.getIcon() != null ? o.getIcon().getBitmap(getResources()) : null;
            if (icon != null) {
                canvas.drawBitmap(icon, pt.x - icon.getWidth() * o.getAnchorU(), pt.y - icon.getHeight() * o.getAnchorV(), null);
            } else {
                paint.setColor(MARKER_COLOR);
                canvas.drawCircle(pt.x, pt.y, 6 * density, paint);
            }
        }
    }

    private static int colorAt(PolylineOptions o, int i) {
        List<Integer> colors = o.getColorValues();
        if (colors == null || colors.isEmpty()) {
            return o.getColor();
        }
        return colors.get(Math.min(i, colors.size() - 1));
    }
}
