/*
 * Handles the popup's confirm tap. It copies both wheel values into the picker's shared selection,
 * then checks the resulting time. It either warns with a toast or closes the popup and reports the
 * choice.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ConfirmClickListener implements View.OnClickListener {
  final   DateTimePicker picker;
  final TimeWheelAdapter hourAdapter;
  final DateWheelAdapter dateAdapter;

  ConfirmClickListener(DateTimePicker dateTimePicker, TimeWheelAdapter adapter2, DateWheelAdapter adapter) {
    picker = dateTimePicker;
    hourAdapter = adapter2;
    dateAdapter = adapter;
  }

  @Override
  public void onClick(View v) {
    int hour = hourAdapter.getSelectedValue();
    int dayOfYear = dateAdapter.getSelectedDayOffset();
    picker.selection.dayOffset = dayOfYear;
    picker.selection.halfHourIndex = hour;

    // The selection must be written first because the check builds its timestamp from it. A
    // rejected time leaves the popup open, so the user can scroll again and retry.
    if (!picker.isCircular()) {
      Toast.makeText(picker.activity, picker.getCurrentText(), Toast.LENGTH_SHORT).show();
    } else {
      picker.popup.dismiss();
      AppLog.logLogout(" date selected: " + dateAdapter.getSelectedDayOffset());
      AppLog.logLogout(" time selected: " + TimeWheelAdapter.formatMinutes(hourAdapter.getSelectedValue()));
      picker.selection.confirmed = true;
      if (picker.listener != null) picker.listener.onTimeSelected(picker.selection);
    }
  }
}
