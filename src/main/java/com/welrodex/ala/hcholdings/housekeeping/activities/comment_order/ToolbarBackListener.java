package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.view.View;

/**
 * Toolbar back button; a click discards the picked images and closes the screen.
 */
class ToolbarBackListener implements View.OnClickListener {
    final CommentOrderActivity activity;

    ToolbarBackListener(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearPickedImages();
    }
}
