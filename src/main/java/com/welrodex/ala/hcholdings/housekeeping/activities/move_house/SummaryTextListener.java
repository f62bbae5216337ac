/*
 * Writes each picked date and time into selectedTimeText, using the selection's toString text,
 * whenever the picker reports a choice.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

class SummaryTextListener implements DateTimePicker.OnSelectedListener {
    final MoveOrderActivity activity;

    SummaryTextListener(MoveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(DateTimePicker.Selection selected) {
        activity.selectedTimeText.setText(selected.toString());
    }
}
