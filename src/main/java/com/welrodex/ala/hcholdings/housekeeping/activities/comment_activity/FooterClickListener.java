/*
 * Lets a tap on the footer request the next page under the same guards as scroll paging: no load
 * is pending, a LoadMoreListener is set and at least 15 comments are loaded.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.view.View;

class FooterClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    FooterClickListener(CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.loading) {
            if (adapter.loadMoreListener != null && adapter.comments.size() >= 15) {
                // The loading flag is set first, so repeated taps are ignored until
                // setLoading(false) is called.
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
