/*
 * Handles taps on the right-left tile that bindActivities wires to rightLeftAct. An entry with a
 * URL opens in WebviewActivity with the share-link suffix appended, if the network is up.
 * Otherwise its service type is passed to openMenuService.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;

class LeftActClickListener implements View.OnClickListener {

    final HomeFragment home;

    LeftActClickListener(HomeFragment f){
        home = f;
    }

    @Override
    public void onClick(View v){
        if (home.rightLeftAct.hasUrl()) {
            ShareLinkBuilder shareLinkBuilder = new ShareLinkBuilder.ShareLinkBuilderImpl();
            HomeBanner homeBanner = new HomeBanner(home.rightLeftAct.getTitle(), home.rightLeftAct.getUrl() + shareLinkBuilder.build());
            // The banner is built before the network check, so without a network the tap simply
            // does nothing.
            if (DialogUtils.checkNetwork(home.homeActivity)) {
                WebviewActivity.start(home.getActivity(), homeBanner);
            }
        } else {
            home.openMenuService(home.rightLeftAct.getService_type());
        }
    }
}
