/*
 * Click handler that closes the activity's share popup when its view is tapped; it keeps the
 * activity only to reach that popup.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.web_view_activity;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final WebviewActivity activity;

    DismissDialogClickListener( WebviewActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {
        activity.sharePopup.dismiss();
    }
}
