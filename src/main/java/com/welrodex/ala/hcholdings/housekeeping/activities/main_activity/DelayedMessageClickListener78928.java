package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class DelayedMessageClickListener78928 implements View.OnClickListener {
    final HomeActivity activity;

    DelayedMessageClickListener78928(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Queues message 78928 on initHandler after 200 ms. Each click queues another message.
        activity.initHandler.sendEmptyMessageDelayed(78928, 200);
    }
}
