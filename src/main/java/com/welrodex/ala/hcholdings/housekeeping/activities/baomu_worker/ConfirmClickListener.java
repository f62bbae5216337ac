/*
 * Confirm button handler for the list screen. When at least one worker is selected it sends the
 * order from buildOrderDetail through orderTask, and an ActivityCallbackSubscriber reports the
 * result to the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.subscriber.ActivityCallbackSubscriber;

class ConfirmClickListener implements View.OnClickListener {

    final BaomuListActivity activity;
    ConfirmClickListener(BaomuListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With zero selected, a toast asks for at least one interviewee and no request is sent.
        if (activity.adapter.countSelected() == 0) {
            Toast.makeText(activity, "请至少选择一个面试对象", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.orderTask.execute(
                new ActivityCallbackSubscriber(activity),
                activity.buildOrderDetail()
        );
    }
}
