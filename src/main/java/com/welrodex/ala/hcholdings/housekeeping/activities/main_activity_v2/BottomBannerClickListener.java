package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.DialogUtils;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;

/**
 * Opens rightRightAct as a web page, with the share suffix appended to its URL, when it has a URL,
 * and only if DialogUtils.checkNetwork allows. Otherwise it opens its service type as a menu service.
 */
class BottomBannerClickListener implements View.OnClickListener {
    final HomeFragment owner;

    BottomBannerClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onClick(View view) {
        if ( owner.rightRightAct.hasUrl()) {
            ShareLinkBuilder builder = new ShareLinkBuilder.ShareLinkBuilderImpl();
            HomeBanner banner = new HomeBanner(
                    owner.rightRightAct.getTitle(), owner.rightRightAct.getUrl() + builder.build() );
            if (DialogUtils.checkNetwork(owner.homeActivity)) {
                WebviewActivity.start( owner.getActivity(), banner );
            }
        } else {
            owner.openMenuService(owner.rightRightAct.getService_type());
        }
    }
}
