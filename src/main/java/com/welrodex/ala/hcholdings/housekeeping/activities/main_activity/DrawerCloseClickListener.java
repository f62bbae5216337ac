/*
 * Click handler that calls the activity's logout and, after it, closes the drawer on the start
 * edge.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.Gravity;
import android.view.View;

class DrawerCloseClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DrawerCloseClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logout();
        activity.drawerLayout.closeDrawer(Gravity.START);
    }
}
