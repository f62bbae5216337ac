package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.Gravity;
import android.view.View;

class DrawerToggleListener implements View.OnClickListener {
    final HomeActivity activity;

    DrawerToggleListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The branch follows drawerLayout.isDrawerVisible(Gravity.START): true calls f, false calls e, both for
        // the start edge.
        if (activity.drawerLayout.isDrawerVisible(Gravity.START)) {
            activity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
