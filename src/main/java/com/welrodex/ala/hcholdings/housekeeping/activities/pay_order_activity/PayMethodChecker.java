package com.welrodex.ala.hcholdings.housekeeping.activities.pay_order_activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Toast;

/**
 * Checks before handing a payment or a share to WeChat that the WeChat app is installed.
 */
public class PayMethodChecker {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * False, with a toast, when WeChat is not installed.
     */
    public static boolean isWechatReady(Context context) {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return false;
        }
    }
}
