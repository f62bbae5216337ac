/*
 * Runs the fragment's page-1 refresh when the user pulls the list down; in that case the swipe
 * layout shows its own spinner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final FavoritesFragment fragment;

    RefreshListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshPage();
    }
}
