/*
 * Switches the order screen's demand grid between showing every entry (mode 1) and a collapsed
 * view (mode 0), and swaps the toggle image. Any other mode changes nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class OrderMoreToggleListener implements View.OnClickListener {
    final BaomuOrderActivity activity;

    OrderMoreToggleListener(BaomuOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.demandAdapter.getMode() == 1) {
            activity.openButton.setImageResource(R.mipmap.release_more_false);
            activity.demandAdapter.showAll();

        } else if (activity.demandAdapter.getMode() == 0) {
            activity.openButton.setImageResource(R.mipmap.release_more_true);
            activity.demandAdapter.showCollapsed();
        }
    }
}
