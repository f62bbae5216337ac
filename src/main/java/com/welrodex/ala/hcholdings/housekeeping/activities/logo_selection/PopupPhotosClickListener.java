/*
 * Photos entry of the avatar popup: for one manufacturer it calls the activity's openGallery,
 * otherwise it starts GalaryActivity with request code 200, then dismisses the popup.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.view.View;

class PopupPhotosClickListener implements View.OnClickListener {
    final SelectLogoActivity activity;

    PopupPhotosClickListener(SelectLogoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {
        if (activity.manufacturer.toLowerCase().contains("xiaomi")) {
            activity.openGallery();
        } else {
            GalaryActivity.start(activity, 200);
        }
        activity.popupWindow.dismiss();
    }
}
