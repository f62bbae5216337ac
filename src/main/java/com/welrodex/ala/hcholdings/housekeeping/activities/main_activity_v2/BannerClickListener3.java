/*
 * Handles a tap on the home fragment's featured activity (bigAct). If it has a URL, that URL with
 * a share-link suffix appended opens in a web view, provided the network check passes. Otherwise
 * the fragment opens its service menu for the activity's service type.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;

class BannerClickListener3 implements View.OnClickListener {
    final HomeFragment homeFragment;

    BannerClickListener3(HomeFragment fr) {
        homeFragment = fr;
    }

    @Override
    public void onClick(View v) {
        if(homeFragment.bigAct.hasUrl()) {
            final ShareLinkBuilder builder = new ShareLinkBuilder.ShareLinkBuilderImpl();
            HomeBanner banner = new HomeBanner(homeFragment.bigAct.getTitle(),
                    homeFragment.bigAct.getUrl() + builder.build());
            // When the check fails, no web view is started.
            if(DialogUtils.checkNetwork(homeFragment.homeActivity)) {
                WebviewActivity.start(homeFragment.getActivity(), banner);
            }
        } else {
            homeFragment.openMenuService(homeFragment.bigAct.getService_type());
        }
    }
}
