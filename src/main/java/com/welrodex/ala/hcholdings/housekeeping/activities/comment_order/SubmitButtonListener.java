package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.view.View;

/**
 * The submit button; a click submits the comment (with the picked images, if any).
 */
class SubmitButtonListener implements View.OnClickListener {
    final CommentOrderActivity activity;

    SubmitButtonListener(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitComment();
    }
}
