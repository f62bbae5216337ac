/*
 * Click handler that dials a fixed hotline number, passing the owning subscriber's worker detail
 * activity to CallUtils.dial as the context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class HotlineClickListener implements View.OnClickListener{
    final String hotline;
    final WorkerDetailSubscriber2 owner;

    HotlineClickListener(WorkerDetailSubscriber2 owner, final String s) {
        this.owner=owner;
        this.hotline = s;
    }

    @Override
    public void onClick(View v) {
        CallUtils.dial(owner.activity,hotline);
    }
}
