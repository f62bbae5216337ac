/*
 * On a message, sets homeAppBar's height to half the screen width plus five quarters of
 * toolbarAvatar's height. For example, width 1080 and avatar height 99 give 540 + 495 / 4 = 540 +
 * 123 = 663, because the avatar part uses integer division.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

class ViewHeightHandler extends Handler {
    final HomeActivity activity;

    ViewHeightHandler(HomeActivity activity) {
        this.activity = activity;
    }

    private void setHeightWithOffset(View view, float ratio, int offset) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // toolbarAvatar.getHeight() is 0 until that view has been laid out, which would leave only
        // the width part.
        layoutParams.height = (int) (activity.displayMetrics.widthPixels * ratio) + activity.toolbarAvatar.getHeight() * 5 / 4;
        view.setLayoutParams(layoutParams);
    }

    private void setHeight(View view, float ratio) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (activity.displayMetrics.widthPixels * ratio);
        view.setLayoutParams(layoutParams);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        setHeightWithOffset(activity.homeAppBar, 0.5f, 0);
    }
}
