/*
 * Handles a tap on the WeChat label of a recommendation row. The title and URL captured when the
 * row was bound are packed into a HomeBanner and opened through WebviewActivity from the adapter's
 * activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;

class BannerClickListener2 implements View.OnClickListener {
    final RecommendAdapter adapter;
    final String title;
    final String url;

    BannerClickListener2(RecommendAdapter adapter, String title, String url) {
        this.adapter = adapter;
        this.title = title;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // A new banner object is built on each tap from the two values fixed at construction.
        HomeBanner bannerItem = new HomeBanner(title,url);
        // Nothing happens unless DialogUtils.checkNetwork allows it for this activity.
        if (DialogUtils.checkNetwork(adapter.activity)) {
            WebviewActivity.start(adapter.activity, bannerItem);
        }

    }
}
