/*
 * Click listener that finishes AboutUsActivity when the back image is clicked. The switch handles
 * only the imageViewBack id, so clicks on any other view do nothing.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.about_us;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.R;

class AboutUsBackClickListener implements View.OnClickListener {
    final AboutUsActivity activity;

    AboutUsBackClickListener(final AboutUsActivity activity) {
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
