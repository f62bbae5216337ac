/*
 * Handles the album button of the photo popup by starting AlbumActivity from the stored activity.
 * It then dismisses the shared window in PhotoPickerUtil.popupWindow and clears any animation on
 * the popup layout.
 */
package com.welrodex.ala.hcholdings.housekeeping.utils;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.welrodex.ala.hcholdings.housekeeping.activities.BaseActivity;
import com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs.AlbumActivity;

final class AlbumClickListener implements View.OnClickListener{
    final BaseActivity activity;
    final LinearLayout layout;
    AlbumClickListener(BaseActivity activity, LinearLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public void onClick(View v) {
        // 跳转到图片库
        Intent i = new Intent(activity, AlbumActivity.class);
        Log.i("tag","activity"+activity.getLocalClassName()+",");
        activity.startActivity(i);
        // Dismisses through the static field, so that field must still hold the shown window when
        // this runs.
        PhotoPickerUtil.popupWindow.dismiss();
        layout.clearAnimation();
    }
}
