/*
 * Keeps the two detachable choices exclusive. Each click flips hasDetachableButton and sets
 * noDetachableButton to the opposite state. The result is the same whichever view was tapped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    CheckToggleListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.hasDetachableButton.isChecked()) {
            activity.hasDetachableButton.setChecked(false);
            activity.noDetachableButton.setChecked(true);
        } else {
            activity.hasDetachableButton.setChecked(true);
            activity.noDetachableButton.setChecked(false);
        }
    }
}
