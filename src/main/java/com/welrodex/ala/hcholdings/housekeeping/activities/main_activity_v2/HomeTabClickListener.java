package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

/**
 * Bottom tab tap: shows the tab's icon and switches the content. Tapping the tab already shown
 * passes a count of 1, which makes the tab refresh itself.
 */
class HomeTabClickListener implements View.OnClickListener {
    final HomeActivity2 activity;

    HomeTabClickListener(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HomeActivity2.MainView.ItemType type;
        switch (v.getId()) {
            case R.id.frameLayoutOrder:
                type = HomeActivity2.MainView.ItemType.Orders;
                break;
            case R.id.frameLayoutFind:
                type = HomeActivity2.MainView.ItemType.Discover;
                break;
            case R.id.frameLayoutMy:
                type = HomeActivity2.MainView.ItemType.Account;
                break;
            default:
                type = HomeActivity2.MainView.ItemType.FirstPage;
                break;
        }
        int count = activity.getCurrentTab() == type.typeCode ? 1 : 0;
        activity.setCurrentTab(type.typeCode);
        activity.showTab(type.typeCode);
        activity.mainViewSwitcher.selectItem(type, count);
    }
}
