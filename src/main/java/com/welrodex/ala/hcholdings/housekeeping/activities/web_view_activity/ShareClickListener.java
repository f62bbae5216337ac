/*
 * Opens the share sheet on click. The null argument makes showSharePopup use the activity's own
 * banner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

class ShareClickListener implements View.OnClickListener{

    final WebviewActivity activity;

    ShareClickListener(WebviewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSharePopup(null);
    }
}
