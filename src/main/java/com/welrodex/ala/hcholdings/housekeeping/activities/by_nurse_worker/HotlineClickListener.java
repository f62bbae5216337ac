/*
 * Click handler that dials the hotline number it was built with through CallUtils. It reaches the
 * activity through the subscriber's fragment when the click happens.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class HotlineClickListener implements View.OnClickListener {

    final NurseServiceSubscriber subscriber;
    final String hotline;

    HotlineClickListener(NurseServiceSubscriber subscriber, String hotline) {

        this.subscriber = subscriber;
        this.hotline = hotline;
    }

    @Override
    public void onClick(View v) {
        CallUtils.dial(subscriber.  fragment.activity, hotline);
    }
}
