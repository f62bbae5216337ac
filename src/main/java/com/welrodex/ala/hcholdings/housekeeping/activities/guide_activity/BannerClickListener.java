/*
 * Opens a web page for the banner shown in a guide page when its image is tapped. It copies the
 * fragment's banner into a new HomeBanner, appending the share-link builder's output to its url,
 * and passes that to WebviewActivity.start.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.guide_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;

class BannerClickListener implements View.OnClickListener {
    final GuideImageFragment fragment;

    BannerClickListener(GuideImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // If the network check fails, this listener does nothing more with the click.
        if (DialogUtils.checkNetwork(fragment.getActivity())) {
            ShareLinkBuilder shareLinkBuilder = new ShareLinkBuilder.ShareLinkBuilderImpl();
            // Arguments follow the constructor's order: title, url, share image, description,
            // share url, share title. Only url is changed, by appending the suffix; the other
            // share fields pass through unchanged.
            HomeBanner homeBanner = new HomeBanner(fragment.banner.getTitle(), fragment.banner.getUrl() + shareLinkBuilder.build()
            , fragment.banner.getShare_image(),
                    fragment.banner.getShare_desc(),fragment.banner.getShare_url(), fragment.banner.getShare_title()
            );
            WebviewActivity.start(fragment.getActivity(), homeBanner);
        }

    }
}
