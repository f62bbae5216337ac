/*
 * Handles the unread-count reply. A result that is not an ObjectRet with data is ignored. A total
 * of 0 or less hides both badges through the activity. A positive total is written to the tipsText
 * of the home and account fragments, which is then made visible.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ObjectRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;

/**
 * Shows the unread message total on the home and account badges, or hides them when it is 0.
 */
class UnreadCountSubscriber extends BaseSubscriber<Object> {
    final HomeActivity2 activity;

    UnreadCountSubscriber(HomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object result) {
        if (!(result instanceof ObjectRet) || ((ObjectRet) result).getData() == null) {
            return;
        }
        int count = ((ObjectRet) result).getData().getAll_num();
        if (count <= 0) {
            activity.hideBadges();
            return;
        }
        // Either fragment may not exist yet or may not have built its view, so each is checked on
        // its own; a missing one simply gets no badge.
        HomeFragment homeFragment = (HomeFragment) activity.mainViewSwitcher.getFragment(HomeActivity2.MainView.ItemType.FirstPage);
        AccountFragment accountFragment = (AccountFragment) activity.mainViewSwitcher.getFragment(HomeActivity2.MainView.ItemType.Account);
        if (homeFragment != null && homeFragment.tipsText != null) {
            homeFragment.tipsText.setText(String.valueOf(count));
            homeFragment.tipsText.setVisibility(View.VISIBLE);
        }
        if (accountFragment != null && accountFragment.tipsText != null) {
            accountFragment.tipsText.setText(String.valueOf(count));
            accountFragment.tipsText.setVisibility(View.VISIBLE);
        }
    }
}
