/*
 * Handles taps on CommentOrderActivity's grid of picked images. The cell at index
 * SelectedImages.images.size() opens the photo-picking popup, anchored to the activity's
 * parentView. Any other cell opens GalleryActivity on the picked image at that index.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs.GalleryActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.PhotoPickerUtil;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final CommentOrderActivity activity;

    GalleryItemClickListener(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the last cell is the "add picture" cell
        if (position == SelectedImages.images.size()) {
            PhotoPickerUtil.showPhotoPopup(activity, activity.parentView, activity.addPicBitmap);

        } else {
            PhotoPickerUtil.setImage(activity.addPicBitmap);
            Intent intent = new Intent(activity, GalleryActivity.class);
            intent.putExtra("position", "1");
            // The tapped index is passed under "ID" so the gallery opens at that image. For
            // example, with three picked images, positions 0 to 2 reach this branch and position 3
            // takes the popup branch.
            intent.putExtra("ID", position);
            activity.startActivity(intent);
        }
    }
}
