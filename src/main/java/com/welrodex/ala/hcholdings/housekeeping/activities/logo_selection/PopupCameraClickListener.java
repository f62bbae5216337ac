/*
 * Camera entry of the avatar popup: starts CameraActivity with request code 200, which
 * SelectLogoActivity handles as a returned picture path, then dismisses the popup.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.logo_selection;

import android.view.View;

class PopupCameraClickListener implements View.OnClickListener {
    final SelectLogoActivity activity;

    PopupCameraClickListener(SelectLogoActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View v) {

        CameraActivity.start(activity, 200);
        activity.popupWindow.dismiss();
    }
}
