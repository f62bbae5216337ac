/*
 * Click handler that opens the worker's WeChat page in a web view without sharing, using a
 * HomeBanner built from the WeChat title and URL in the activity's current detail.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity.WebviewActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomeBanner;

class WechatClickListener implements View.OnClickListener{

    final WorkerDetailSubscriber2 owner;

    WechatClickListener(WorkerDetailSubscriber2 owner) {
        this.owner =owner;
    }

    @Override
    public void onClick(View v) {
        // The detail is read when the button is clicked, so it reflects whatever bindWorkerDetail
        // last stored.
        HomeBanner banner = new HomeBanner(owner.activity.detail.getBasic().getWechat_title(),
                owner.activity.detail.getBasic().getWechat_url());
        WebviewActivity.startWithoutShare(owner.activity,banner);
    }
}
