/*
 * Click handler that dials the move service hotline from the intro fragment's host activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class HotlineClickListener implements View.OnClickListener {

    final MoveIntroSubscriber introSubscriber;
    /**
     * Set once by MoveIntroSubscriber, which only attaches this listener when the hotline is not
     * null.
     */
    final String hotlineNumber;

    HotlineClickListener(MoveIntroSubscriber introSubscriber, String hotlineNumber) {
        this.introSubscriber = introSubscriber;
        this.hotlineNumber = hotlineNumber;
    }

    @Override
    public void onClick(View v) {
        // The activity is read at click time through the subscriber's fragment, not captured when
        // the listener was built.
        CallUtils.dial(introSubscriber.fragment.parentActivity, hotlineNumber);
    }
}
