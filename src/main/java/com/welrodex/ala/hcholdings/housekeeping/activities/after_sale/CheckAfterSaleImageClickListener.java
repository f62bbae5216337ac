/*
 * Opens the enlarged image viewer for a tapped grid cell. It passes the image list it was given at
 * construction and the tapped position to EnlargedImageActivity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;
import android.widget.AdapterView;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.EnlargedImageActivity;

import java.util.ArrayList;

class CheckAfterSaleImageClickListener implements AdapterView.OnItemClickListener {
    final CheckAfterSaleActivity activity;
    /**
     * A raw list held by reference, so later changes to it are seen when a cell is tapped.
     */
    final ArrayList imageList;

    CheckAfterSaleImageClickListener(CheckAfterSaleActivity activity, ArrayList imageList) {
        this.activity = activity;
        this.imageList = imageList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
        EnlargedImageActivity.start(activity, imageList, pos);
    }
}
