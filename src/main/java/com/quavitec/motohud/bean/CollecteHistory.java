/*
 * Holds one favourite place: its server id, place name, coordinates kept as strings and a pinned
 * flag. Objects are filled through the no-arg constructor and setters.
 */
package com.quavitec.motohud.bean;

/**
 * 收藏的地点(服务器返回)
 */
public class CollecteHistory {

    /**
     * The adapters key selection on this id, so it must be unique per favourite.
     */
    private long id;
    private String address; // 地点名称
    /**
     * Kept as text, unlike SearchHistory, so callers parse it before any numeric use.
     */
    private String lat;     // 纬度
    private String lon;     // 经度
    private boolean top;    // 是否置顶

    public CollecteHistory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
