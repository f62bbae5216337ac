/*
 * Dials the hotline captured at construction, reaching the activity through the subscriber's owner
 * fragment; each detail load with a hotline installs a fresh listener rather than updating this
 * one.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_baby_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class HotlineClickListener implements View.OnClickListener
{
    final ByBabyWorkerDetailSubscriber parent;
    final String hotline;

    HotlineClickListener(ByBabyWorkerDetailSubscriber parent, String hotline) {
        this.parent = parent;
        this.hotline = hotline;
    }

    @Override
    public void onClick(View v)
    {
        CallUtils.dial(parent.owner.activity, hotline);
    }
}
