/*
 * Click listener for the problem-type screen that finishes the activity only when the clicked view
 * is imageViewBack; other ids are ignored, so one instance can serve several views.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class ProblemTypeBackListener implements View.OnClickListener {
    final ProbelmTypeActivity activity;

    ProblemTypeBackListener(ProbelmTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewBack:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
