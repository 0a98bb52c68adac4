/*
 * Holds one place search result: name, district and numeric coordinates. It is filled through the
 * no-arg constructor and setters.
 */
package com.quavitec.motohud.bean;

/**
 * 地点搜索历史(以 JSON 数组保存)
 */
public class SearchHistory {

    private String address;  // 地点名称
    private String district; // 所在区域
    /**
     * A double, unlike the string coordinates in CollecteHistory.
     */
    private double lat;      // 纬度
    private double lon;      // 经度

    public SearchHistory() {
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
