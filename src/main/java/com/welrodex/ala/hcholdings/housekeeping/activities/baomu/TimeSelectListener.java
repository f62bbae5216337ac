/*
 * Refreshes the selected-time label of ReleaseDemandActivity whenever its date picker reports a
 * selection.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

class TimeSelectListener implements DateTimePicker.OnSelectedListener {
    final ReleaseDemandActivity activity;

    TimeSelectListener(ReleaseDemandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(DateTimePicker.Selection newSelection) {
        // The label is looked up by id on every selection rather than kept in a field.
        TextView selectedTimeText = (TextView) activity
                .findViewById(R.id.selected_time);
        // The text comes from the picker's getItemCount() value, not from the selection argument,
        // and is formatted by TextFormatter with its flag set to true.
        String timeText = TextFormatter.formatDateOrTime(activity.timePicker.getItemCount(),
                true);
        selectedTimeText.setText(timeText);

    }
}
