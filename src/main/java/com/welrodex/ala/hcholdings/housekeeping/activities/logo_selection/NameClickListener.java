/*
 * Holds the SelectLogoActivity it belongs to, which sets it as the click listener of its name row.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.view.View;

class NameClickListener implements View.OnClickListener {
    final SelectLogoActivity activity;

    NameClickListener(SelectLogoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {

    }
}
