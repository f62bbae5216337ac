/*
 * Passes the version named in the version-check reply, with its package url, to
 * ActivityHelper.offerUpdate whenever it differs from the installed one; any other reply leaves
 * the screen as it is.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionInfo;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.VersionResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

/**
 * Offers the update when the server names another version than the installed one, with a
 * package url.
 */
class UpdateCheckSubscriber extends BaseSubscriber<VersionResponse> {
    final ActivityHelper helper;

    UpdateCheckSubscriber(ActivityHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onNext(VersionResponse response) {
        VersionInfo info = response.getData();
        // The check is a plain string inequality, not an ordering, so an older version on the
        // server also triggers the offer. For example, installed "2.1.0" with server "2.0.9" is
        // offered.
        if (info != null && info.getVersion() != null && info.getUrl() != null && !info.getUrl().equals("")
                && !info.getVersion().equals(MyApp.versionName)) {
            helper.offerUpdate(info.getVersion(), info.getUrl());
        }
    }
}
