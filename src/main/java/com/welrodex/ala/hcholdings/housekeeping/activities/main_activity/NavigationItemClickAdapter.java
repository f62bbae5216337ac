/*
 * Posts a drawer item click to initHandler as a delayed message whose what is the item position,
 * after 200 ms on Lollipop or later and 50 ms before that; long presses stay no-ops.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

class NavigationItemClickAdapter extends NavigationAdapter.NoOpNavItemListener {
    final HomeActivity activity;

    NavigationItemClickAdapter(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if(activity.isLollipopOrLater)
            activity.initHandler.sendEmptyMessageDelayed(position, 200);
        else
            activity.initHandler.sendEmptyMessageDelayed(position, 50);
    }
}
