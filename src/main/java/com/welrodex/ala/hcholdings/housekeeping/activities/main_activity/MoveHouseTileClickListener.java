package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class MoveHouseTileClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MoveHouseTileClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Queues TYPE_MOVE_HOUSE on initHandler after 200 ms. Each click queues another message.
        activity.initHandler.sendEmptyMessageDelayed(HomeActivity.TYPE_MOVE_HOUSE, 200);
    }
}
