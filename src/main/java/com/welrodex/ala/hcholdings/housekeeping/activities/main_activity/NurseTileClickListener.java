package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class NurseTileClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NurseTileClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Queues TYPE_NURSE on initHandler after 200 ms. Each click queues another message.
        activity.initHandler.sendEmptyMessageDelayed(HomeActivity.TYPE_NURSE, 200);
    }
}
