/*
 * Converts dp to pixels and back using a density derived from the screen's horizontal physical
 * DPI, and rounds each result.
 */
package com.welrodex.ala.hcholdings.housekeeping.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtils {

    private DisplayUtils() {

    }

    /**
     * dp 转 px，密度按 xdpi ÷ 160 计算
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * getDensity(context));
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / getDensity(context));
    }

    private static float getDensity(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        // For example, an xdpi of 320 gives 2.0, so 10 dp becomes 20 px and 20 px becomes 10 dp.
        float density = metrics.xdpi / 160.0f;
        return density;
    }
}
