/*
 * Passes a swipe-to-refresh gesture on to MessageChildActivity.refresh, which reloads the first
 * page of messages for the current type.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ChildRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final MessageChildActivity owner;

    ChildRefreshListener(MessageChildActivity owner){
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refresh();
    }
}
