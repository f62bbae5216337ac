/*
 * Click listener that dials the activity's phoneNumber through CallUtils.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class FeedbackCallListener implements View.OnClickListener {
    final FeedbackActivity feedbackActivity;

    FeedbackCallListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        // When no number has been set, a fixed default is written back into the activity field, so
        // later taps reuse it.
        if (feedbackActivity.phoneNumber == null) {
            feedbackActivity.phoneNumber = "4000000000";
        }
        CallUtils.dial(feedbackActivity, feedbackActivity.phoneNumber);
    }
}
