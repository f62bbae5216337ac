/*
 * Receives the home-page response and fills the home fragment with it. Both callbacks stop the
 * swipe-refresh spinner first. An error applies state 3 and clears the fragment's requested flag.
 * A response is stored in homeResponse and applies state 1, and only when its code equals "0000"
 * are the scroll menu, banners, activities and recommendations rebuilt.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.ViewGroup;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.HomePageRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class HomeDataSubscriber extends BaseSubscriber2<HomePageRet> {
    final HomeFragment homeFragment;
    HomeDataSubscriber(HomeFragment fr) {
        homeFragment = fr;
    }

    @Override
    public void onError(Throwable e) {
        homeFragment.swipeRefresh.setRefreshing(false);
        super.onError(e);
        homeFragment.applyState(3);
        homeFragment.requested = false;
    }

    @Override
    public void onNext(HomePageRet t) {
        homeFragment.swipeRefresh.setRefreshing(false);
        homeFragment.homeResponse = t;
        homeFragment.applyState(1);
        // Any other code leaves the views and the requested flag as they were.
        if(t.getCode().equals("0000")) {
            homeFragment.requested = false;
            final HomeActivity2 act = (HomeActivity2) homeFragment.getActivity();
            // A null activity means the fragment is not attached, so nothing is bound.
            if(act != null) {
                final HomePageRet retrieved = t;
                // Old items are removed first so that a reload does not append a second set.
                homeFragment.scrollMenu.removeAllViews();
                final int width = (int) homeFragment.getResources().getDimension(R.dimen.fragment_fragment_first_page_scroll_item_width);
                ScrollMenuItem item;
                for(int index = 0; index < retrieved.getData().menu.size(); ++index) {
                    item = new ScrollMenuItem(homeFragment.getActivity());
                    item.setLayoutParams(new ViewGroup.LayoutParams(width, width));
                    homeFragment.scrollMenu.addView(item);
                }
                // One sized item view per menu entry exists before setMenus runs; for example, six
                // entries give six squares of width by width.
                homeFragment.scrollMenu.setMenus(ScrollMenuItem.MenuEntry.fromMenus(retrieved.getData().menu));
                final ScrollMenu.OnMenuItemClickListener listener = new MenuItemClickListener(this);
                homeFragment.scrollMenu.setActions(listener);
                act.mainViewSwitcher.setVisible(false);
                homeFragment.bindBanners(retrieved.getData().banner);
                homeFragment.bindActivities(retrieved.getData().activity);
                homeFragment.menuAdapter.setItems(retrieved.getData().recommend);
            }
        }
    }
}
