/*
 * Click handler that opens the logo selection screen through SelectLogoActivity.start, with the
 * home activity as context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection.SelectLogoActivity;

class SelectLogoClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SelectLogoClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectLogoActivity.start(activity);
    }
}
