/*
 * Receives the formatted size from ImageUtils2.calculateCacheSize and writes it into the settings
 * screen's cache size text view.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;

class CacheSizeUpdater implements ImageUtils2.CacheSizeCallback {
    /**
     * The screen that owns cacheSizeView; it is held so the callback can update that view later.
     */
    final SettingActivity settingActivity;

    CacheSizeUpdater(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onCacheSizeCalculated(String formatSize) {
        settingActivity.cacheSizeView.setText(formatSize);
    }
}
