/*
 * Sends a click on the toolbar's back icon to the owning activity's onBackPressed, just as if the
 * system back key were pressed.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

class BackClickListener implements View.OnClickListener{

    final WebviewActivity activity;

    BackClickListener(WebviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
