/*
 * Item listener for the feedback picture grid that either opens the photo picker popup or previews
 * a picture that is already selected, depending on where the tapped position falls against
 * SelectedImages.images.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs.GalleryActivity;
import com.welrodex.ala.hcholdings.housekeeping.utils.PhotoPickerUtil;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

class FeedbackImageClickListener implements AdapterView.OnItemClickListener {
    final FeedbackActivity feedbackActivity;

    FeedbackImageClickListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cell after the last selected picture opens the popup: with 2 pictures, position 2
        // opens it and positions 0 and 1 open a preview.
        if (position == SelectedImages.images.size()) {
            PhotoPickerUtil.showPhotoPopup(feedbackActivity, feedbackActivity.contentView, feedbackActivity.addPicBitmap);
        } else {
            PhotoPickerUtil.setImage(feedbackActivity.addPicBitmap);
            // The preview gets the tapped index as "ID" and "position" set to "1", after
            // addPicBitmap has been handed to PhotoPickerUtil.
            Intent intent = new Intent(feedbackActivity, GalleryActivity.class);
            intent.putExtra("position", "1");
            intent.putExtra("ID", position);
            feedbackActivity.startActivity(intent);
        }
    }
}
