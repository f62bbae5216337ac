/*
 * Runnable that turns the swipe refresh spinner on before reloading the hospital list, so a load
 * started from code shows progress too.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.nurse;

class RefreshHospitalTask implements Runnable {
    final SelectHospitalActivity activity;

    RefreshHospitalTask(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadHospitals();
    }
}
