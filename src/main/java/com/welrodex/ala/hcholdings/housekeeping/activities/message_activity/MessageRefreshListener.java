/*
 * Passes a swipe-to-refresh gesture on to MessageActivity.loadMessages, which reloads the whole
 * group list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MessageActivity owner;

    MessageRefreshListener(MessageActivity owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadMessages();
    }
}
