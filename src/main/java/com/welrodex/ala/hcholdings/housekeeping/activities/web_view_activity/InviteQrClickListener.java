/*
 * On click, opens a new WebviewActivity on the invite QR page. The fixed endpoint address gets the
 * ShareLinkBuilder suffix appended and is wrapped in a HomeBanner with a fixed title.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;
import com.welrodex.ala.hcholdings.housekeeping.utils.ShareLinkBuilder;

class InviteQrClickListener implements View.OnClickListener {
    final WebviewActivity activity;

    InviteQrClickListener( WebviewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        ShareLinkBuilder linkBuilder = new ShareLinkBuilder.ShareLinkBuilderImpl();
        // The suffix is joined straight after the path, and no separator is added here.
        HomeBanner banner = new HomeBanner( "我的二维码",  "http://203.0.113.10/appv2/Api2/Invite/qrcode" + linkBuilder.build() );
        WebviewActivity.start( activity, banner );
    }
}
