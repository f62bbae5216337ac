/*
 * Manual load-more trigger using the same gate as scrolling: nothing loading, a listener set and
 * at least 15 comments held. Loading is set first, so repeated taps do not request twice.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
    final CommentAdapter2 adapter;
    LoadMoreClickListener(CommentAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(!adapter.loading &&adapter.loadMoreListener != null){
            if(adapter.comments.size() >=15) {
                adapter.setLoading(true);
                adapter.loadMoreListener.onLoadMore();
            }
        }
    }
}
