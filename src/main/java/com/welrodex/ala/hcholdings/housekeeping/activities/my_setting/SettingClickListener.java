/*
 * Single click handler for the setting screen, dispatching on the clicked view id. It covers
 * changing the login password, resetting the pay password, clearing caches, about us, logout
 * confirmation and back. Unknown ids do nothing. Clearing caches removes WebView cookies, clears
 * the ImageUtils2 cache with a callback that refreshes the shown size, and clears the ImageUtils
 * disk cache directory.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.about_us.AboutUsActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pay_password.PayPassword_ResetActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.pwd_manager.ChangeLoginPwdActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ImageUtils2;

class SettingClickListener implements View.OnClickListener {
    final SettingActivity settingActivity;

    SettingClickListener(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relativeLayoutPassword:
                ChangeLoginPwdActivity.start5(settingActivity);
                break;
            case R.id.relativeLayoutPayPassword:
                PayPassword_ResetActivity.launch((Context) settingActivity);

                break;
            case R.id.relativeLayoutCache:
                // The sync manager instance is created before CookieManager is used, as older
                // platform releases require.
                CookieSyncManager.createInstance(settingActivity);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                // Only this clear reports back, so the shown size updates through
                // SettingCacheCallback; the ImageUtils disk clear below has no callback.
                ImageUtils2.clearCache(settingActivity, new SettingCacheCallback(this));
                ImageUtils.clearDiskCache(ImageUtils.getCacheDirectory());
                break;
            case R.id.relativeLayoutAboutUs:
                AboutUsActivity.start(settingActivity);
                break;
            case R.id.relativeLayoutExit:
                // Logout waits for confirmation: LogoutConfirmListener does the work and the
                // cancel button does nothing.
                new AlertDialog.Builder(settingActivity)
                        .setTitle("提示")
                        .setMessage("确认退出当前账号吗?")
                        .setPositiveButton("确定", new LogoutConfirmListener(this))
                        .setNegativeButton("取消", new LogoutCancelListener(this))
                        .create()
                        .show();
                break;
            case R.id.imageViewBack:
                settingActivity.finish();
                break;
            default:
                break;
        }

    }
}
