/*
 * Click handler for a row's wechat view. It holds the URL and title captured when the row was
 * bound. On click it wraps them in a new HomeBanner, title first and URL second, and opens that
 * through the adapter's activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

/**
 * Opens the item's getLabel() URL in WebviewActivity, titled with getTag(), through
 * startWithoutShare.
 */
class BannerClickListener implements View.OnClickListener {

    final String bannerUrl;
    final String bannerTitle;
    final FavoritesAdapter adapter;

    BannerClickListener(FavoritesAdapter adapter, String url, String title){
        this.adapter = adapter;
        this.bannerUrl = url;
        this.bannerTitle = title;
    }

    @Override
    public void onClick(View view) {
        HomeBanner banner = new HomeBanner(bannerTitle, bannerUrl);
        WebviewActivity.startWithoutShare(adapter.activity, banner);
    }
}
