/*
 * On a click, dials the hotline number given at construction, using the activity reached through
 * the detail subscriber's fragment; WorkerDetailSubscriber attaches it only for a non-null
 * hotline.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_yuesao_worker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class HotlineClickListener implements View.OnClickListener
{
    final WorkerDetailSubscriber fragment;
    final String hotline;

    HotlineClickListener(WorkerDetailSubscriber fragment, String hotline)
    {
        this.fragment = fragment;
        this.hotline = hotline;
    }

    @Override
    public void onClick(View view)
    {
        CallUtils.dial(fragment.fragment.activity, hotline);
    }
}
