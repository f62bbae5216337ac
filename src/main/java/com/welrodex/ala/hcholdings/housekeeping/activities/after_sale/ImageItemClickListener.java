/*
 * Handles taps on the after-sale image grid. A tap on the slot just past the selected images opens
 * the photo picker popup. A tap on an existing image opens GalleryActivity at that image.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs.GalleryActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.PhotoPickerUtil;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final AfterSaleActivity activity;

    ImageItemClickListener(AfterSaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 3 selected images, positions 0 to 2 are images and position 3 opens the
        // picker.
        if (position == SelectedImages.images.size()) {
            PhotoPickerUtil.showPhotoPopup(activity, activity.container,
                    activity.addPicBitmap);
        } else {
            // Hands the placeholder bitmap to PhotoPickerUtil before the gallery opens; "ID"
            // carries the tapped image index.
            PhotoPickerUtil.setImage(activity.addPicBitmap);
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
