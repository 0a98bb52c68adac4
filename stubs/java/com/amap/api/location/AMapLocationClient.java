// stand-in for AMap's location.AMapLocationClient (the real SDK is not served by the registry)
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceTable;

/**
 * The phone's position: "lat,lon" from the system property "amap.location", else a fixed point in
 * Beijing; the city is that of the nearest place in the places table. Reports on the main looper,
 * once or every 2 s.
 */
public class AMapLocationClient {
    private static final double DEFAULT_LAT = 39.9087, DEFAULT_LON = 116.3975;
    private static final long INTERVAL_MS = 2000;
    /** 0: located; 1: the property does not hold "lat,lon". */
    private static final int CODE_OK = 0, CODE_BAD_POSITION = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(locate());
            }
            if (!option.onceLocation) {
                mainHandler.postDelayed(this, INTERVAL_MS);
            }
        }
    };

    /**
     * The context is ignored here, whereas the real AMap client uses it to reach the device's
     * location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(report);
        mainHandler.post(report);
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation locate() {
        double lat = DEFAULT_LAT, lon = DEFAULT_LON;
        String setting = System.getProperty("amap.location");
        if (setting != null) {
            try {
                String[] parts = setting.split(",");
                lat = Double.parseDouble(parts[0].trim());
                lon = Double.parseDouble(parts[1].trim());
            } catch (RuntimeException e) {
                return new AMapLocation(0, 0, null, CODE_BAD_POSITION);
            }
        }
        PlaceTable.Place nearest = PlaceTable.nearest(lat, lon);
        return new AMapLocation(lat, lon, nearest != null ? nearest.city : null, CODE_OK);
    }
}
