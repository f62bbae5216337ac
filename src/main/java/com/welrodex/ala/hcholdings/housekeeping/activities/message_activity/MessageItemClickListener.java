/*
 * Opens MessageChildActivity for one message group. It uses the title, type and cover image
 * captured when the row was bound, and the adapter's context to start the activity.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import android.view.View;

class MessageItemClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    final String title;
    final int type;
    final String coverImage;

    MessageItemClickListener(MessageAdapter adapter,
                             String title,
                             int type,
                             String coverImage){
        this.adapter = adapter;
        this.title = title;
        this.type = type;
        this.coverImage = coverImage;
    }

    @Override
    public void onClick(View v) {
        MessageChildActivity.start(adapter.context,title,type,coverImage);
    }
}
