/*
 * Stand-in for the AMap location SDK (com.amap.api.location): the options that
 * AMapLocationClient reads when it starts. A single fix (onceLocation) or one fix every
 * interval milliseconds until stopLocation; the mode is kept but changes nothing here. Without
 * needAddress (the default asks for it) a fix comes without its city and district.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean onceLocation;
    long interval = 2000;
    boolean needAddress = true;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.onceLocation = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    public AMapLocationClientOption setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy, Battery_Saving
    }
}
