/*
 * Turns any message posted to it into a call to the picker's showPopup, which lets a tap open the
 * popup later.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.os.Handler;
import android.os.Message;

class PopupHandler extends Handler {
  final DateTimePicker picker;

  PopupHandler(DateTimePicker dateTimePicker) {
    picker = dateTimePicker;
  }

  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    picker.showPopup();
  }
}
