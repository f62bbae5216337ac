package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.view.View;

/**
 * Button handler whose click only discards the activity's picked images.
 */
class SubmitButtonListener implements View.OnClickListener {
    final CommentOrderActivity activity;

    SubmitButtonListener(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearPickedImages();
    }
}
