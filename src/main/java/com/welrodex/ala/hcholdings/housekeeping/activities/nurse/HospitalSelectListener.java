/*
 * Row click handler for the hospital list: a tap puts the chosen hospital into the result intent,
 * returns an OK result and closes the screen, while long presses do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.app.Activity;
import android.view.View;

class HospitalSelectListener implements HospitalListAdapter.OnHospitalClickListener {
    final SelectHospitalActivity activity;

    HospitalSelectListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.intent.putExtra("return_hospital", activity.adapter.getHospital(position));
        activity.setResult(Activity.RESULT_OK, activity.intent);
        activity.finish();
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
