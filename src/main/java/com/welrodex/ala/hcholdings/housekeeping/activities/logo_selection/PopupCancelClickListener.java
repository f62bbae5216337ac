/*
 * Cancel entry of the avatar popup; it only dismisses the popup window, which showPopup keeps for
 * reuse.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.view.View;

class PopupCancelClickListener implements View.OnClickListener {
    final SelectLogoActivity activity;

    PopupCancelClickListener(SelectLogoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
