/*
 * Shows the refresh spinner, then reloads page 1; the fragment posts it on each resume, when no
 * swipe has set the spinner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

class RefreshRunnable implements Runnable {

    final FavoritesFragment fragment;

    RefreshRunnable(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.refreshPage();
    }
}
