/*
 * Main-thread handler on the search screen. It treats each message's what value as a position in
 * the place adapter. It returns that place as the activity result under "POI_returned_key" and
 * closes the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class PoiResultHandler extends Handler{
    final SearchAddressActivity activity;
    PoiResultHandler(SearchAddressActivity activity){
        // The no-argument Handler constructor binds to the looper of the thread that creates it.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Intent intent = new Intent();
        // msg.what must be a valid place index. A what equal to the footer position would be out
        // of range for getItem.
        intent.putExtra("POI_returned_key", activity.poiAdapter.getItem(msg.what));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
