/*
 * Handles clicks on the list footer: if the adapter is not already loading, has a load-more
 * listener and holds at least 15 messages, it switches the adapter to loading and asks for the
 * next page.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {

    final MessageListAdapter adapter;

    LoadMoreClickListener(MessageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (adapter.loading == false && adapter.loadMoreListener != null && adapter.messages.size() >= 15) {
            adapter.setLoading(true);
            adapter.loadMoreListener.onLoadMore();
        }
    }
}
