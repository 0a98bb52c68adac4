// stand-in for AMap's navi.model.AMapCarInfo (the real SDK is not served by the registry): the stand-in route planner makes the same paths for every vehicle, so the values are not kept
package com.amap.api.navi.model;

public class AMapCarInfo {

    public void setCarType(String carType) {
    }

    public void setCarNumber(String carNumber) {
    }

    public void setMotorcycleCC(int motorcycleCC) {
    }

    public void setRestriction(boolean restriction) {
    }
}
