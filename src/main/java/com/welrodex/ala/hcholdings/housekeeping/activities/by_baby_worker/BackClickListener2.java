/*
 * Routes a view tap to the activity's onBackPressed, so an on-screen back button behaves exactly
 * like the system back key.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
    final ByBabyWorkerOrderActivity activity;

    BackClickListener2(ByBabyWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();    // 只执行onBackPressed()方法
    }
}
