/*
 * Submit handler for CommentPersonActivity. Each click builds a fresh request from the current
 * text and score and sends one submission, so repeated clicks send repeated submissions.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_person;

import android.view.View;

class SubmitCommentClickListener implements View.OnClickListener {
    final CommentPersonActivity activity;

    SubmitCommentClickListener(CommentPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFetcher.execute(new CommentSubmitSubscriber(this), activity.buildCommentRequest());
    }
}
