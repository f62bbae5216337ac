/*
 * Passes the list adapter's load-more callback on to MessageChildActivity.loadMore, which requests
 * the next page.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

class ChildLoadMoreListener implements MessageListAdapter.LoadMoreListener {

    final MessageChildActivity owner;

    ChildLoadMoreListener(MessageChildActivity owner){
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.loadMore();
    }
}
