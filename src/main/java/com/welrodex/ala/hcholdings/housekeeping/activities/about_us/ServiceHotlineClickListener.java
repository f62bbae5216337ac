/*
 * Dials the value of the row it was created for, passing it to CallUtils.dial with the context of
 * the row's title view. The item is captured at bind time, so the number dialed is the one bound
 * to that row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.about_us;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.AboutUsObject;
import com.welrodex.ala.hcholdings.housekeeping.utils.CallUtils;

class ServiceHotlineClickListener implements View.OnClickListener {
    final AboutUsListAdapter adapter;
    final AboutUsListAdapter.AboutUsViewHolder viewHolder;
    final AboutUsObject.ListObject item;

    ServiceHotlineClickListener(AboutUsListAdapter adapter, AboutUsListAdapter.AboutUsViewHolder viewHolder, AboutUsObject.ListObject item) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        CallUtils.dial(viewHolder.titleText.getContext(), item.getValue());
    }
}
