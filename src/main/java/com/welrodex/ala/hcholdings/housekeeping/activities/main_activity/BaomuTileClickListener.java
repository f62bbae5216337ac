package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class BaomuTileClickListener implements View.OnClickListener {
    final HomeActivity activity;

    BaomuTileClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Queues TYPE_BAOMU on initHandler after 200 ms. Each click queues another message.
        activity.initHandler.sendEmptyMessageDelayed(HomeActivity.TYPE_BAOMU, 200);
    }
}
