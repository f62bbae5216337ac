/*
 * Time picker callback that writes the selection's toString text into the order fragment's
 * selected_time view, looking the view up again from rootView on each selection.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.widget.TextView;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.utils.timepicker.DateTimePicker;

class SelectedTimeListener implements DateTimePicker.OnSelectedListener {
    final HospitalOrderFragment fragment;

    SelectedTimeListener(HospitalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTimeSelected(DateTimePicker.Selection selection) {
        TextView tv = (TextView) fragment.rootView.findViewById(R.id.selected_time);
        tv.setText(selection.toString());
    }
}
