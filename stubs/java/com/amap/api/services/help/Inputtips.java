// stand-in for AMap's services.help.Inputtips (the real SDK is not served by the registry)
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/** Tips from the places table: the places whose names contain the keyword, in the query's city when it is limited. */
public class Inputtips {
    private static final int CODE_OK = 1000;

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        // The stub filters the places table on the main thread, whereas the SDK fetches tips over
        // the network and only calls back on the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<Tip> tips = new ArrayList<>();
                if (!TextUtils.isEmpty(query.keyword)) {
                    for (PlaceTable.Place p : PlaceTable.all()) {
                        if (p.name.contains(query.keyword) && (!query.cityLimit || inCity(p))) {
                            tips.add(new Tip(p.name, p.city + p.district, new LatLonPoint(p.lat, p.lon)));
                        }
                    }
                }
                if (listener != null) {
                    listener.onGetInputtips(tips, CODE_OK);
                }
            }
        });
    }

    /** "北京" and "北京市" name the same city. */
    private boolean inCity(PlaceTable.Place p) {
        return TextUtils.isEmpty(query.city) || p.city.startsWith(query.city) || query.city.startsWith(p.city);
    }
}
