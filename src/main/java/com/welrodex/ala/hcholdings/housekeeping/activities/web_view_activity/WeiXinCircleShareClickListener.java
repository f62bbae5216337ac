/*
 * Click handler that passes its banner to activity.shareToQzone and then closes the share popup,
 * so the share starts while the popup is still showing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

class WeiXinCircleShareClickListener implements View.OnClickListener {
    final WebviewActivity activity;
    final HomeBanner banner;

    WeiXinCircleShareClickListener( WebviewActivity activity, HomeBanner banner ) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onClick( View view ) {
        activity.shareToQzone( banner );
        activity.sharePopup.dismiss();
    }
}
