// stand-in for AMap's navi.model.AMapCarInfo (the real SDK is not served by the registry)
package com.amap.api.navi.model;

public class AMapCarInfo {
    private String carType;
    private String carNumber;
    private int motorcycleCC;
    private boolean restriction;

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public void setMotorcycleCC(int motorcycleCC) {
        this.motorcycleCC = motorcycleCC;
    }

    public void setRestriction(boolean restriction) {
        this.restriction = restriction;
    }
}
