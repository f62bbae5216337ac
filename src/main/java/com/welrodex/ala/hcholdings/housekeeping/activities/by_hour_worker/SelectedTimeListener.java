/*
 * Writes each date and time picked in a DateTimePicker into the order activity's selected_time
 * TextView using Selection.toString; the view is looked up on every pick, so the activity's layout
 * must contain that id.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

class SelectedTimeListener implements DateTimePicker.OnSelectedListener {
    final ByHourOrderActivity activity;

    SelectedTimeListener(ByHourOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(DateTimePicker.Selection selection) {
        TextView selectedTime = (TextView) activity.findViewById(R.id.selected_time);
        selectedTime.setText(selection.toString());
    }
}
