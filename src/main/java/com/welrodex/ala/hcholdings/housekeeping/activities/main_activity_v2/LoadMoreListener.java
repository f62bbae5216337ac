/*
 * Bridges the adapter's load-more callback to FindFragment.requestMore, which asks for the next
 * page.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

class LoadMoreListener implements ContentAdapter.OnLoadMoreListener {
    final FindFragment fragment;

    LoadMoreListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.requestMore();
    }
}
