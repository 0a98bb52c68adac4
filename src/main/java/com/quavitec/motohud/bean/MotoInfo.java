/*
 * Holds a motorcycle's brand, displacement, model and plate; the fields are public, so the plain
 * getters and setters are one way to reach them, not the only one.
 */
package com.quavitec.motohud.bean;

public class MotoInfo {
    public String brand;//品牌类型
    public int motoCC;//摩托排量
    public String motoType;//摩托车款
    public String plate;//车牌号

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMotoType() {
        return motoType;
    }

    public void setMotoType(String motoType) {
        this.motoType = motoType;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public int getMotoCC() {
        return motoCC;
    }

    public void setMotoCC(int motoCC) {
        this.motoCC = motoCC;
    }
}
