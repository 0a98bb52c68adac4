/*
 * One network's SSID and strength, with b holding band bits that is24GHz and is5GHz test
 * separately.
 */
package com.quavitec.motohud.bean;

public class WifiData {

    public static final int BAND_24G = 1 << 0;
    public static final int BAND_5G = 1 << 1;

    public int l;//信号强度
    public String ssid;
    public int b = 0;//OR   值为1时表示2.4G WiFi; 为2时表示为5G WiFi;为3时表示2.4G/5G WiFi都存在;为0时表示获取不到

    /**
     * A b of 3 sets both bits, so this method and is5GHz both return true; a b of 0 makes both
     * false.
     */
    public boolean is24GHz(){
        return (b & BAND_24G) != 0;
    }

    public boolean is5GHz(){
        return (b & BAND_5G) != 0;
    }

}
