/*
 * Forwards a scroll-menu item click, by item id, to handleMenuItem on the home fragment held by
 * the subscriber that created this listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

class MenuItemClickListener implements ScrollMenu.OnMenuItemClickListener {
    final HomeDataSubscriber homeDataSubscriber;

    MenuItemClickListener(HomeDataSubscriber sub) {
        homeDataSubscriber = sub;
    }

    @Override
    public void onMenuItemClick(int itemId) {
        homeDataSubscriber.homeFragment.handleMenuItem(itemId);
    }
}
