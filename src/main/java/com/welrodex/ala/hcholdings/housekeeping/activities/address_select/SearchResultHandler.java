/*
 * Handler on the address-choosing screen. It takes the address at position msg.what and puts it
 * into the screen's own launching intent under "address_KEY". It then returns that intent as the
 * result and closes the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.address_select;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class SearchResultHandler extends Handler{
    final ChooseAddressActivity activity;
    SearchResultHandler(ChooseAddressActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The starting intent is reused, so any extras the caller sent come back with the result.
        Intent intent = activity.getIntent();
        intent.putExtra("address_KEY", activity.addressAdapter.getItemAt(msg.what));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
