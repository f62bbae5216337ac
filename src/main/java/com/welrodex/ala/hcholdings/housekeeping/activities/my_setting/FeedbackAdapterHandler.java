/*
 * Handler that refreshes the feedback picture grid: a message whose what is 1 calls
 * notifyDataSetChanged on the wrapped adapter, and any other code is ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.os.Handler;
import android.os.Message;

class FeedbackAdapterHandler extends Handler {
    final FeedbackActivity.FeedbackGridAdapter adapter;

    FeedbackAdapterHandler(FeedbackActivity.FeedbackGridAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
