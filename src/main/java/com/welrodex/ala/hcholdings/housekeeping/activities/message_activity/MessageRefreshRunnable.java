/*
 * Turns the refresh spinner on from code, then starts the same group-list load that a swipe
 * starts.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

class MessageRefreshRunnable implements Runnable{

    final MessageActivity owner;

    MessageRefreshRunnable(MessageActivity owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.setRefreshing(true);
        owner.loadMessages();
    }
}
