// stand-in for AMap's place data behind its search services (the real SDK is not served by the registry): the places table in stubs/data
package com.amap.api.services.core;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Places read once from the file named by the property "amap.places", else stubs/data/places.json under the working directory. */
public final class PlaceTable {
    public static class Place {
        public String name;
        public String district;
        public String city;
        public String address;
        public double lat;
        public double lon;
    }

    private static List<Place> places;

    private PlaceTable() {
    }

    public static synchronized List<Place> all() {
        if (places == null) {
            String path = System.getProperty("amap.places", "stubs/data/places.json");
            try {
                places = JSON.parseArray(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Place.class);
            } catch (IOException e) {
                Log.w("PlaceTable", "读取地点表失败: " + path, e);
                places = new ArrayList<>();
            }
        }
        return places;
    }

    /** The place closest to the point, or null when the table is empty. */
    public static Place nearest(double lat, double lon) {
        Place best = null;
        float bestDistance = Float.MAX_VALUE;
        for (Place p : all()) {
            float d = AMapUtils.calculateLineDistance(new LatLng(lat, lon), new LatLng(p.lat, p.lon));
            if (d < bestDistance) {
                bestDistance = d;
                best = p;
            }
        }
        return best;
    }
}
