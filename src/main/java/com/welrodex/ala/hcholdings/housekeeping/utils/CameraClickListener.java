/*
 * Handles the camera button of the photo popup: it starts the camera screen, then dismisses the
 * shared popup and stops the layout's animation.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.view.View;
import android.widget.LinearLayout;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;

final class CameraClickListener implements View.OnClickListener{
    final BaseActivity activity;
    final LinearLayout layout;
    CameraClickListener(BaseActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        // Passes the activity and REQUEST_CODE_CAMERA (1) to CameraActivity.start.
        PhotoPickerUtil.openCamera(activity);
        PhotoPickerUtil.popupWindow.dismiss();
        layout.clearAnimation();
    }
}
