package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

/**
 * Takes the shown picture out of the chosen ones and goes back. The count of pictures the
 * asking screen has caught up with drops by one with it.
 */
class GalleryDeleteClickListener implements View.OnClickListener {

    final GalleryActivity activity;

    GalleryDeleteClickListener(GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.index < SelectedImages.images.size()) {
            SelectedImages.images.remove(activity.index);
            if (SelectedImages.progressIndex > 0) {
                SelectedImages.progressIndex--;
            }
        }
        activity.finish();
    }
}
