/*
 * Opens EnlargedImageActivity when an image in a comment's grid is tapped, passing that comment's
 * whole image list and the index of the tapped image.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import android.view.View;
import android.widget.AdapterView;

class CommentImageClickListener implements AdapterView.OnItemClickListener {

    final CommentAdapter adapter;
    final int position;

    CommentImageClickListener(CommentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int imagePosition, long id) {
        // The comment is looked up by the position captured at bind time, while imagePosition
        // picks the image within that comment's list.
        EnlargedImageActivity.start(
                adapter.context,
                adapter.comments.get(position).getImageList(),
                imagePosition);
    }
}
