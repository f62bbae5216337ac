/*
 * Opens SelectHospitalActivity for a result from the fragment's host activity, passing -1 so no
 * hospital shows as preselected.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.view.View;

class OpenHospitalListener implements View.OnClickListener {
    final HospitalOrderFragment fragment;

    OpenHospitalListener(HospitalOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SelectHospitalActivity.start(fragment.getActivity(),-1);
    }
}
