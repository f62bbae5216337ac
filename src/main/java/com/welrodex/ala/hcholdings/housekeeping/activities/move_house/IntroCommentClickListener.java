/*
 * Opens CommentActivity on click. It passes the introduction activity as the context, the constant
 * 1, and the activity's commentCount as it stands when the click happens.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.CommentActivity;

class IntroCommentClickListener implements View.OnClickListener {
    final MoveHouseIntroductionActivity activity;

    IntroCommentClickListener(MoveHouseIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CommentActivity.start(activity, 1, activity.commentCount);
    }
}
