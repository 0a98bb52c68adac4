// stand-in for AMap's navi.AMapNavi (the real SDK is not served by the registry)
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Route planning without a route server: the direct path through start, way points and end, and
 * two variants bent to either side, with length from the coordinates and time at an assumed speed.
 */
public class AMapNavi {
    private static final int[] ROUTE_IDS = {12, 13, 14};
    /** Sideways bend of each path, as a share of each leg; 0 is the direct path. */
    private static final double[] BENDS = {0, 0.2, -0.2};
    private static final int STEPS_PER_LEG = 20;
    /** 假定平均车速 30 km/h */
    private static final double SPEED_MPS = 30 / 3.6;
    /** One traffic light every 1000 m of path. */
    private static final double LIGHT_SPACING_M = 1000;
    /** No start or no end point. */
    private static final int ERROR_NO_POINT = 6;

    private static AMapNavi instance;
    private static long nextPathId = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private HashMap<Integer, AMapNaviPath> paths;

    private AMapNavi() {
    }

    /**
     * The context is ignored and AMapException is never thrown here, unlike AMap's getInstance,
     * which can throw it.
     */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public static synchronized void destroy() {
        if (instance != null) {
            instance.mainHandler.removeCallbacksAndMessages(null);
            instance.listeners.clear();
            instance = null;
        }
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /** The paths are the same for every vehicle. */
    public void setCarInfo(AMapCarInfo carInfo) {
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    /** true when routeId is one of the calculated paths; nothing is guided, so the choice is not kept. */
    public boolean selectRouteId(int routeId) {
        return paths != null && paths.containsKey(routeId);
    }

    /** Answers on the main looper: onCalculateRouteSuccess with the route ids, or onCalculateRouteFailure. */
    public boolean calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints, int strategy) {
        // The strategy is never read, so every strategy gets the same direct and bent paths,
        // unlike AMap, which plans the routes by it.
        if (from == null || from.isEmpty() || to == null || to.isEmpty()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (AMapNaviListener l : new ArrayList<>(listeners)) {
                        l.onCalculateRouteFailure(ERROR_NO_POINT);
                        l.onCalculateRouteFailure(new AMapCalcRouteResult());
                    }
                }
            });
            return false;
        }
        List<NaviLatLng> stops = new ArrayList<>();
        stops.add(from.get(0));
        if (wayPoints != null) {
            stops.addAll(wayPoints);
        }
        stops.add(to.get(0));

        final HashMap<Integer, AMapNaviPath> result = new HashMap<>();
        List<Integer> ids = new ArrayList<>();
        for (int k = 0; k < BENDS.length; k++) {
            List<NaviLatLng> coords = bentPath(stops, BENDS[k]);
            double length = length(coords);
            if (k > 0 && length < 1) {
                break; // 起点终点重合，只有一条路线
            }
            result.put(ROUTE_IDS[k], new AMapNaviPath(nextPathId++, coords, (int) Math.round(length),
                    (int) Math.round(length / SPEED_MPS), lights(coords)));
            ids.add(ROUTE_IDS[k]);
        }
        final int[] routeIds = new int[ids.size()];
        for (int i = 0; i < routeIds.length; i++) {
            routeIds[i] = ids.get(i);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                paths = result;
                for (AMapNaviListener l : new ArrayList<>(listeners)) {
                    l.onCalculateRouteSuccess(routeIds);
                    l.onCalculateRouteSuccess(new AMapCalcRouteResult());
                }
            }
        });
        return true;
    }

    /** Each leg as a quadratic curve whose control point is the leg's midpoint pushed sideways by bend. */
    private static List<NaviLatLng> bentPath(List<NaviLatLng> stops, double bend) {
        List<NaviLatLng> coords = new ArrayList<>();
        coords.add(new NaviLatLng(stops.get(0).getLatitude(), stops.get(0).getLongitude()));
        for (int i = 1; i < stops.size(); i++) {
            NaviLatLng a = stops.get(i - 1), b = stops.get(i);
            double dLat = b.getLatitude() - a.getLatitude(), dLon = b.getLongitude() - a.getLongitude();
            double cLat = a.getLatitude() + dLat / 2 - bend * dLon;
            double cLon = a.getLongitude() + dLon / 2 + bend * dLat;
            for (int s = 1; s <= STEPS_PER_LEG; s++) {
                double t = (double) s / STEPS_PER_LEG, u = 1 - t;
                coords.add(new NaviLatLng(u * u * a.getLatitude() + 2 * u * t * cLat + t * t * b.getLatitude(),
                        u * u * a.getLongitude() + 2 * u * t * cLon + t * t * b.getLongitude()));
            }
        }
        return coords;
    }

    private static double length(List<NaviLatLng> coords) {
        double sum = 0;
        for (int i = 1; i < coords.size(); i++) {
            sum += distance(coords.get(i - 1), coords.get(i));
        }
        return sum;
    }

    private static List<NaviLatLng> lights(List<NaviLatLng> coords) {
        List<NaviLatLng> lights = new ArrayList<>();
        double walked = 0;
        for (int i = 1; i < coords.size(); i++) {
            walked += distance(coords.get(i - 1), coords.get(i));
            while (walked >= (lights.size() + 1) * LIGHT_SPACING_M) {
                lights.add(coords.get(i));
            }
        }
        return lights;
    }

    private static double distance(NaviLatLng a, NaviLatLng b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }
}
