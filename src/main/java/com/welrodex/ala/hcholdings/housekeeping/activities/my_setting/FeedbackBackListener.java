/*
 * Click listener for the feedback screen's back control that closes it through the activity's
 * finishAllActivities rather than a plain finish.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
    final FeedbackActivity feedbackActivity;

    FeedbackBackListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        feedbackActivity.finishAllActivities();
    }
}
