/*
 * Called by ImageUtils2 once its cache is cleared; it asks the setting activity to recompute and
 * show the cache size.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;

class SettingCacheCallback implements ImageUtils2.CacheCallback {
    final SettingClickListener clickListener;

    SettingCacheCallback(SettingClickListener clickListener) {

        this.clickListener = clickListener;
    }

    @Override
    public void onCleared() {
        clickListener.settingActivity.refreshCacheSize();
    }
}
