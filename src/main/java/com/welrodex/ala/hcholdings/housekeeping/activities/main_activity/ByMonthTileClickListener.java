package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class ByMonthTileClickListener implements View.OnClickListener {
    final HomeActivity activity;

    ByMonthTileClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Queues TYPE_BY_MONTH on initHandler after 200 ms. Each click queues another message.
        activity.initHandler.sendEmptyMessageDelayed(HomeActivity.TYPE_BY_MONTH, 200);
    }
}
