/*
 * Forwards each swipe-to-refresh gesture to CommentsFragment.refresh, which reloads page 1 and
 * replaces the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker_v2.comments;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CommentsFragment fragment;

    RefreshListener(CommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
