/*
 * Item-tap handler for the search screen's place list. It logs the tapped place's description,
 * then 300 ms later sends an empty message to handler3 with the position as its what value.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class PoiItemClickAdapterListener implements PoiListAdapter.PoiItemListener{
    final SearchAddressActivity activity;
    PoiItemClickAdapterListener(SearchAddressActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemClick(View v, int position) {
        AppLog.logLogout(activity.poiAdapter.getItemDescription(position));

        activity.handler3.sendEmptyMessageDelayed(position,300);
    }

    @Override
    public void onItemLongClick(View v, int position) {

    }
}
