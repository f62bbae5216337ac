/*
 * Stand-in for the AMap location SDK (com.amap.api.location), which no registry here serves.
 * It locates nothing: each fix is read from a setting, the properties file named by the system
 * property "amap.location.file", by default stubs/sdk/amap-location.properties (relative to the
 * working directory). Keys: latitude, longitude, city, district, and optionally errorCode and
 * errorInfo (errorCode 0, the default, is a good fix). The file is read again for each fix, so a
 * run or a test may change it. As the real client does, startLocation answers on the main looper:
 * one fix when the option asks for a single one, else one fix every interval until stopLocation.
 */
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class AMapLocationClient {
    static final String SETTING_PROPERTY = "amap.location.file";
    static final String DEFAULT_SETTING = "stubs/sdk/amap-location.properties";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable fixTask = new FixTask();
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        mainHandler.removeCallbacks(fixTask);
        started = true;
        mainHandler.post(fixTask);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(fixTask);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Reads the setting into a fix; a missing or unreadable setting gives a failed fix. */
    static AMapLocation readFix() {
        String path = System.getProperty(SETTING_PROPERTY, DEFAULT_SETTING);
        AMapLocation fix = new AMapLocation("amap-setting");
        Properties setting = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            setting.load(in);
            fix.setLatitude(Double.parseDouble(setting.getProperty("latitude", "0").trim()));
            fix.setLongitude(Double.parseDouble(setting.getProperty("longitude", "0").trim()));
            fix.city = setting.getProperty("city", "");
            fix.district = setting.getProperty("district", "");
            fix.errorCode = Integer.parseInt(setting.getProperty("errorCode", "0").trim());
            fix.errorInfo = setting.getProperty("errorInfo", fix.errorCode == 0 ? "success" : "");
        } catch (IOException | NumberFormatException e) {
            fix.errorCode = 1;
            fix.errorInfo = "location setting " + path + " unreadable: " + e.getMessage();
        }
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    private class FixTask implements Runnable {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            AMapLocationListener target = listener;
            if (option.onceLocation) {
                started = false;
            } else {
                mainHandler.postDelayed(this, option.interval > 0 ? option.interval : 2000);
            }
            if (target != null) {
                AMapLocation fix = readFix();
                if (!option.needAddress) {
                    fix.city = "";
                    fix.district = "";
                }
                target.onLocationChanged(fix);
            }
        }
    }
}
