package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class BabyFosterTileClickListener implements View.OnClickListener {
    final HomeActivity activity;

    BabyFosterTileClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Queues TYPE_BABY_FOSTER on initHandler after 200 ms. Each click queues another message.
        activity.initHandler.sendEmptyMessageDelayed(HomeActivity.TYPE_BABY_FOSTER, 200);
    }
}
