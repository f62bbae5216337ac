/*
 * Dials the service hotline from the intro response when its row is tapped, reaching the
 * fragment's host activity through the subscriber at tap time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class HotlineClickListener implements View.OnClickListener {
    private final IntroResultSubscriber owner;
    private final String hotline;

    HotlineClickListener(IntroResultSubscriber introResultSubscriber, String hotline1) {
        this.owner = introResultSubscriber;
        this.hotline = hotline1;
    }

    @Override
    public void onClick(View view) {
        CallUtils.dial(owner.fragment.hostActivity, hotline);
    }
}
