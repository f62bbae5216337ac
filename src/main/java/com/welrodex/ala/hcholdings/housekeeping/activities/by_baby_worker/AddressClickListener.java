/*
 * Forwards a tap on any view it is attached to into the order activity's selectAddress, passing
 * the tapped view along.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;

class AddressClickListener implements View.OnClickListener
{
    final ByBabyWorkerOrderActivity activity;

    AddressClickListener(ByBabyWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.selectAddress(v);
    }
}
