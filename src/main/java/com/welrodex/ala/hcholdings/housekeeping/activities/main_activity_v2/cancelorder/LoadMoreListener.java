/*
 * Bridges the adapter's load-more callback to its order tab fragment, which requests the page
 * numbered nextPage.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

class LoadMoreListener implements OrderListAdapter.OnLoadMoreListener {
    final OrderChildFragment css;

    LoadMoreListener(OrderChildFragment css) {
        this.css = css;
    }

    @Override
    public void loadMore() {
        css.loadNextPage();
    }
}
