package com.welrodex.ala.hcholdings.housekeeping.activities.chooseimgs;

import android.view.View;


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
        activity.onPicked(activity.adapter.picked);
    }
}
