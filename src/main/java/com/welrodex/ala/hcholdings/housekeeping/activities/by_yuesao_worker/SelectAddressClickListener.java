/*
 * Passes a click on to the order activity's selectAddress, handing over the clicked view so the
 * activity can act on it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.view.View;

class SelectAddressClickListener implements View.OnClickListener
{
    final ByYueSaoWorkerOrderActivity activity;

    SelectAddressClickListener(ByYueSaoWorkerOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.selectAddress(view);
    }
}
