// stand-in for AMap's services.geocoder.GeocodeSearch (the real SDK is not served by the registry)
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;

/** Reverse geocoding from the places table: the nearest place gives the address. */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    /** 1000: found; 1900: the places table is empty. */
    private static final int CODE_OK = 1000;
    private static final int CODE_NO_DATA = 1900;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        // The stub looks up the nearest place on the main thread itself, whereas the SDK searches
        // over the network and only delivers the result on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PlaceTable.Place p = PlaceTable.nearest(query.point.getLatitude(), query.point.getLongitude());
                if (listener == null) {
                    return;
                }
                if (p == null) {
                    listener.onRegeocodeSearched(null, CODE_NO_DATA);
                } else {
                    listener.onRegeocodeSearched(new RegeocodeResult(
                            new RegeocodeAddress(p.city + p.district + p.address + p.name, p.district)), CODE_OK);
                }
            }
        });
    }
}
