/*
 * Click handler that flips the detachable-items yes/no pair so that exactly one of the two is
 * checked after each click.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house_v2;

import android.view.View;

class CheckedToggleBListener implements View.OnClickListener {
    final MoveOrderActivity_v2 activity;

    CheckedToggleBListener(MoveOrderActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If "yes" is not checked, including when neither is checked, the click selects "yes" and
        // clears "no".
        if (activity.hasDetachableYes.isChecked()) {
            activity.hasDetachableYes.setChecked(false);
            activity.noDetachableRadio.setChecked(true);
        } else {
            activity.hasDetachableYes.setChecked(true);
            activity.noDetachableRadio.setChecked(false);
        }
    }
}
