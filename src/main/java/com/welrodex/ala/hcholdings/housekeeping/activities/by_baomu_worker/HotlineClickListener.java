/*
 * A click listener that dials the given hotline through CallUtils.dial, passing the intro
 * fragment's host activity, reached through the subscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class HotlineClickListener implements View.OnClickListener {

    final ServiceDetailSubscriber subscriber;
    final String hotline;

    HotlineClickListener(ServiceDetailSubscriber subscriber, String hotline) {
        this.subscriber = subscriber;
        this.hotline = hotline;
    }

    @Override
    public void onClick(View v) {
        CallUtils.dial(subscriber.fragment.activity, hotline);
    }
}
