/*
 * Turns a list item click into an empty message on the activity's mainHandler, with the adapter
 * position as its what value. The message is sent 200 ms later when isLollipopOrLater is set and
 * at once otherwise; long clicks are ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

class ItemClickListener implements AddressListAdapter.AddressItemClickListener {

    final ChooseAddressActivity activity ;
    ItemClickListener(ChooseAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (activity.isLollipopOrLater) {
            activity.mainHandler.sendEmptyMessageDelayed(position, 200L);
        } else {
            activity.mainHandler.sendEmptyMessage(position);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
