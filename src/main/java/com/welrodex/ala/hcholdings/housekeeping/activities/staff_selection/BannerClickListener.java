/*
 * Click handler for a staff row's chat link. On click it wraps the stored title and URL in a
 * HomeBanner and opens it with WebviewActivity.startWithoutShare, using the adapter's context to
 * launch it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

class BannerClickListener implements View.OnClickListener {
    final StaffListAdapter adapter;
    final String bannerTitle;
    final String bannerUrl;

    BannerClickListener(StaffListAdapter adapter, String bannerTitle, String bannerUrl) {
        this.adapter = adapter;
        this.bannerTitle = bannerTitle;
        this.bannerUrl = bannerUrl;
    }

    @Override
    public void onClick(View v) {
        HomeBanner homeBanner = new HomeBanner(bannerTitle, bannerUrl);
        WebviewActivity.startWithoutShare(adapter.context, homeBanner);
    }
}
