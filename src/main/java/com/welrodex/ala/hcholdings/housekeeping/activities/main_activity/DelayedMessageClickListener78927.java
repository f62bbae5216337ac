package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class DelayedMessageClickListener78927 implements View.OnClickListener {
    final HomeActivity activity;

    DelayedMessageClickListener78927(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Queues message 78927 on initHandler after 200 ms. Each click queues another message.
        activity.initHandler.sendEmptyMessageDelayed(78927, 200);
    }
}
