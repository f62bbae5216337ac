/*
 * Passes the adapter's load-more callback to the fragment, which requests the next page for its
 * tab.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

class LoadMoreListener implements FavoritesAdapter.OnLoadMoreListener {

    final FavoritesFragment fragment;

    LoadMoreListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        fragment.loadNextPage();
    }
}
