/*
 * On any message, it shows the menu item's hot indicator and brings it to the front so that
 * sibling views do not cover it; the message content is ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollItemHandler extends Handler {
    final ScrollMenuItem item;

    ScrollItemHandler(ScrollMenuItem item) {
        this.item = item;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        item.hotIndicator.setVisibility(View.VISIBLE);
        item.hotIndicator.bringToFront();
    }
}
