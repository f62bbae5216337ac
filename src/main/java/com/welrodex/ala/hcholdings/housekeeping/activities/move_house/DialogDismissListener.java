/*
 * Closes the TimePickerPopup's popup on click, leaving its selected value unchanged and calling no
 * listener.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final TimePickerPopup host;

    DialogDismissListener(TimePickerPopup host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.popup.dismiss();
    }
}
