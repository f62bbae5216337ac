/*
 * Opens the enlarged image screen for a comment's images, passing the whole list and the tapped
 * position so the viewer starts on that image. The adapter is used only for its context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.view.View;
import android.widget.AdapterView;

import com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity.EnlargedImageActivity;

import java.util.ArrayList;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final CommentAdapter2 adapter ;
    final ArrayList images;
    ImageItemClickListener(CommentAdapter2 adapter, ArrayList images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EnlargedImageActivity.start(adapter.context,images,position);
    }
}
