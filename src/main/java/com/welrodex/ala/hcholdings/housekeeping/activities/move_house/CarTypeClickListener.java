/*
 * Passes a confirmed vehicle type upward: a click casts the fragment's activity to
 * MoveOrderActivity and calls hideCarPage with the fragment's carType.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import android.view.View;

class CarTypeClickListener implements View.OnClickListener {
    final CarTypeFragment fragment;
    CarTypeClickListener(CarTypeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MoveOrderActivity) fragment.getActivity()).hideCarPage(fragment.carType);
    }
}
