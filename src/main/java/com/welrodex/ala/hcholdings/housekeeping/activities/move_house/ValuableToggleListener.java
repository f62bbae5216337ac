package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

/**
 * Flips the valuable-item answer when its row is clicked. Whatever the current state, both buttons
 * are set to opposite values, so exactly one is checked afterwards and getHasValuable reflects the
 * change.
 */
class ValuableToggleListener implements View.OnClickListener {
    final MoveOrderActivity activity;

    ValuableToggleListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.hasValuableButton.isChecked()) {
            activity.hasValuableButton.setChecked(false);
            activity.noValuableButton.setChecked(true);
        } else {
            activity.hasValuableButton.setChecked(true);
            activity.noValuableButton.setChecked(false);
        }
    }
}
