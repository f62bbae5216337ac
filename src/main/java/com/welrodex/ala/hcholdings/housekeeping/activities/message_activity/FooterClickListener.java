/*
 * Lets a tap on the list footer request the next page, with the same guards the scroll listener
 * uses.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    FooterClickListener(MessageAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isLoading == false){
            // More pages are only requested once the list holds at least 15 groups.
            if (adapter.loadMoreListener != null && adapter.messages.size() >= 15){
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
