/*
 * Click handler that forwards a click to the yuesao worker activity's onBackPressed, as if the
 * back key were pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ByYueSaoWorkerActivity activity;

    BackClickListener(ByYueSaoWorkerActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
