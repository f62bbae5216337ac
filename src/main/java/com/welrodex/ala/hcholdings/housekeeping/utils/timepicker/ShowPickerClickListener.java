/*
 * Attached by the constructor that keeps fullRange true. A tap on the anchor posts an empty
 * message delayed by 200 ms in either branch, and the picker's handler then calls showPopup.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils.timepicker;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

class ShowPickerClickListener implements View.OnClickListener {
  final DateTimePicker picker;
  final   BaseActivity activity;
  ShowPickerClickListener(DateTimePicker dateTimePicker, BaseActivity a) {
    picker = dateTimePicker;
    activity = a;
  }
  @Override
  public void onClick(View view) {
    if (activity.isLollipopOrLater) {
      picker.handler.sendEmptyMessageDelayed(0,200);
    } else {
      picker.handler.sendEmptyMessageDelayed(0,200);
    }
  }
}
