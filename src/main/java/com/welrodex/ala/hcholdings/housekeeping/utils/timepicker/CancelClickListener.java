/*
 * Closes the picker's popup on tap. It leaves the selection unchanged, so nothing is confirmed or
 * reported.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
  final DateTimePicker picker;

  CancelClickListener(DateTimePicker dateTimePicker) {
    picker = dateTimePicker;
  }

  @Override
  public void onClick(View v) {
    picker.popup.dismiss();
  }
}
