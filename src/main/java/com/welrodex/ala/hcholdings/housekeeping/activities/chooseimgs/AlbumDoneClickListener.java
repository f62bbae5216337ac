package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.BitmapLoader;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.ImageItem;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

/**
 * Adds the picked pictures to the chosen ones and goes back to the screen that asked.
 */
class AlbumDoneClickListener implements View.OnClickListener {

    final AlbumActivity activity;

    AlbumDoneClickListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (String path : activity.adapter.picked) {
            ImageItem item = new ImageItem();
            item.setBitmap(BitmapLoader.loadBitmap(path));
            SelectedImages.images.add(item);
        }
        activity.finish();
    }
}
