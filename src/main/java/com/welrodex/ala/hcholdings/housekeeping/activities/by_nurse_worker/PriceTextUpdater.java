/*
 * Hour-picker listener that writes the selected hour-and-price text straight into the order
 * activity's server type view, with no parsing or validation.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.by_nurse_worker;

import com.welrodex.ala.hcholdings.housekeeping.utils.hourpicker2.HourPopup;

class PriceTextUpdater implements HourPopup.HourSelectListener{

    final ByNurseWorkerOrderActivity activity;

    PriceTextUpdater(ByNurseWorkerOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHourSelected(String hourPriceText) {
        activity.serverTypeView.setText(hourPriceText);
    }
}
