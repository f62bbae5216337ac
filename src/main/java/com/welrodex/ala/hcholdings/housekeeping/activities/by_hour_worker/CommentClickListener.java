/*
 * Opens the comment screen through CommentActivity.start with the introduction activity, the fixed
 * value 2 and the activity's current pendingState, which IntroSubscriber parses from the loaded
 * intro.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentActivity;

class CommentClickListener implements View.OnClickListener {
    final ByHourWorkerIntroductionActivity activity;

    CommentClickListener(ByHourWorkerIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommentActivity.start(activity, 2, activity.pendingState);
    }
}
