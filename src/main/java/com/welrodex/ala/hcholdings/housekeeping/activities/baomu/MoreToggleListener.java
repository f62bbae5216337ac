/*
 * Switches the demand grid of ReleaseDemandActivity between showing every entry and a collapsed
 * view, and swaps the toggle image to match each state.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class MoreToggleListener implements View.OnClickListener {
    final ReleaseDemandActivity activity;

    MoreToggleListener(ReleaseDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Mode 1 expands the grid and mode 0 collapses it. Any other mode leaves both the icon and
        // the list unchanged.
        if (activity.demandAdapter.getMode() == 1) {
            activity.openToggle.setImageResource(R.mipmap.release_more_false);
            activity.demandAdapter.showAll();

        } else if (activity.demandAdapter.getMode() == 0) {
            activity.openToggle.setImageResource(R.mipmap.release_more_true);
            activity.demandAdapter.showCollapsed();
        }
    }
}
