/*
 * Closes the check-after-sale screen when the back image is tapped. Taps on any other view id fall
 * through the switch and are ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class CheckAfterSaleBackClickListener implements View.OnClickListener {
    final CheckAfterSaleActivity activity;

    CheckAfterSaleBackClickListener(CheckAfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                activity.finish();
                break;
        }
    }
}
