/*
 * Swipe-to-refresh callback that reloads the hospital list; the user's swipe already shows the
 * spinner, unlike RefreshHospitalTask, which sets it itself.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

import android.support.v4.widget.SwipeRefreshLayout;

class HospitalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SelectHospitalActivity activity;

    HospitalRefreshListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadHospitals();
    }
}
