/*
 * Commits the wheel choices of a TimePickerPopup. A click reads the selected hour and day indexes,
 * writes them into the popup's shared selected object, marks it checked, tells the popup's
 * listener if one is set, and then dismisses the popup.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.OffsetWheelTextAdapter;
import com.welrodex.ala.hcholdings.housekeeping.activities.by_hour_worker.PlainWheelTextAdapter;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ConfirmSelectionListener implements View.OnClickListener {
    final  TimePickerPopup host;
    final OffsetWheelTextAdapter hourPicker;
    final PlainWheelTextAdapter dayPicker;

    ConfirmSelectionListener(TimePickerPopup host,OffsetWheelTextAdapter hourPicker,PlainWheelTextAdapter dayPicker) {
        this.host = host;
        this.hourPicker = hourPicker;
        this.dayPicker = dayPicker;
    }

    @Override
    public void onClick(View view) {
        int hours = hourPicker.getSelectedIndex();
        int days = dayPicker.getSelectedIndex();
        AppLog.logLogout("hour:" + hours + "  days:" + days);
        // The indexes are stored as they are: the hour wheel index becomes halfHourIndex with no
        // conversion.
        host.selected.dayOffset = days;
        host.selected.halfHourIndex = hours;
        host.selected.checked = true;
        if(host.listener!=null)
            host.listener.onDateSelected(host.selected);
        // The popup is dismissed whether or not a listener was notified.
        host.popup.dismiss();
    }
}
