/*
 * Refreshes the selected-time label of BaomuOrderActivity whenever its DateTimePicker reports a
 * selection.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.TextFormatter;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

class OrderTimeSelectListener implements DateTimePicker.OnSelectedListener {
    final BaomuOrderActivity activity;

    OrderTimeSelectListener(BaomuOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(DateTimePicker.Selection newSelection) {
        DateTimePicker picker = activity.timePicker;

        // The label is looked up by id on every selection rather than kept in a field.
        TextView selectedTimeText = (TextView) activity
                .findViewById(R.id.selected_time);
        // The text comes from the picker's getItemCount() value, not from the selection argument,
        // and is formatted by TextFormatter with its flag set to true.
        String timeText = TextFormatter.formatDateOrTime(picker.getItemCount(),
                true);
        selectedTimeText.setText(timeText);

    }
}
