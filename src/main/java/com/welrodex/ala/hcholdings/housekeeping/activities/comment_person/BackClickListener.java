/*
 * Toolbar back-arrow handler for CommentPersonActivity that calls onBackPressed, so the arrow
 * behaves like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_person;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CommentPersonActivity activity;

    BackClickListener(CommentPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
