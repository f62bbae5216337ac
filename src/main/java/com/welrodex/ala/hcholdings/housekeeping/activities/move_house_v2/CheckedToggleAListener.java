/*
 * Click handler that flips the valuable-items yes/no pair so that exactly one of the two is
 * checked after each click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

class CheckedToggleAListener implements View.OnClickListener {

    final MoveOrderActivity_v2 activity;

    CheckedToggleAListener(MoveOrderActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If "yes" is not checked, including when neither is checked, the click selects "yes" and
        // clears "no".
        if (activity.hasValuableYes.isChecked()) {
            activity.hasValuableYes.setChecked(false);
            activity.noValuableRadio.setChecked(true);
        } else {
            activity.hasValuableYes.setChecked(true);
            activity.noValuableRadio.setChecked(false);
        }
    }
}
