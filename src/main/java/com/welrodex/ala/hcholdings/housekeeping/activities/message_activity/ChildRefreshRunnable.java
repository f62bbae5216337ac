/*
 * Turns the refresh spinner on from code, then starts the same first-page reload that a swipe
 * gesture starts.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

class ChildRefreshRunnable implements Runnable {

    final MessageChildActivity owner;

    ChildRefreshRunnable(MessageChildActivity owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.refresh();
    }
}
