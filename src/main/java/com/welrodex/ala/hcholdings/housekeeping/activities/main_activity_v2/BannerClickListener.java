/*
 * Handles a tap on a Find list entry: it first reports a read for the entry through the adapter,
 * then, only for entries whose type is 2, builds a HomeBanner from the captured strings and opens
 * it in WebviewActivity. Every value is fixed at construction, so one listener instance serves
 * exactly one bound row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.FindItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;

class BannerClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final int position;
    final FindItem item;
    final int type;
    final String title;
    final String shareTitle;
    final String url;
    final String shareDesc;
    final String shareImage;
    final String shareUrl;

    BannerClickListener(ContentAdapter adapter, int position, FindItem item, int type,
                        String title, String shareTitle, String url, String shareDesc, String shareImage, String shareUrl) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.type = type;
        this.title = title;
        this.shareTitle = shareTitle;
        this.url = url;
        this.shareDesc = shareDesc;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onClick(View v) {
        // The read is reported for every type, before the type check, so entries that open no page
        // are counted too.
        adapter.doReadCount(position, item);

        if (type == 2) {
            // Falls back to "发现" when the title is null or empty, so the banner never carries a
            // null or empty title.
            String t_title = title == null || title.equals("") ? "发现" : title;
            HomeBanner banner = new HomeBanner();
            banner.setTitle(t_title);
            banner.setShare_title(shareTitle);
            ShareLinkBuilder shareLinkBuilder = new ShareLinkBuilder.ShareLinkBuilderImpl();
            // Whatever ShareLinkBuilderImpl builds is appended straight onto url with no
            // separator, while the share URL is passed on unchanged.
            banner.setUrl(url + shareLinkBuilder.build());
            banner.setShare_desc(shareDesc);
            banner.setShare_image(shareImage);
            banner.setShare_url(shareUrl);
            WebviewActivity.start(adapter.context, banner);
        }
    }
}
