/*
 * Forwards a view click to the order activity's onBackPressed, so the tapped view acts like the
 * system back button.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.view.View;

class BackClickListener2 implements View.OnClickListener
{
    final ByYueSaoWorkerOrderActivity activity;

    BackClickListener2(ByYueSaoWorkerOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
