/*
 * Tap handler that opens CommentActivity from the introduction activity, passing the fixed value 5
 * and the activity's pageIndex as read at click time.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentActivity;

class CommentClickListener implements View.OnClickListener {
    final NurseIntroductionActivity activity;

    CommentClickListener(NurseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommentActivity.start(activity, 5, activity.pageIndex);
    }

}
