/*
 * Advances the shared SelectedImages.progressIndex up to the picture count, posting a what-1
 * message to the adapter's uiHandler at each step and once more at the end, so the grid is
 * refreshed on the handler's thread.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.os.Message;

import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

class FeedbackProgressRunnable implements Runnable {
    final FeedbackActivity.FeedbackGridAdapter adapter;

    FeedbackProgressRunnable(FeedbackActivity.FeedbackGridAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void run() {

        // For example, progressIndex 1 with 3 pictures steps to 2 and then 3 and sends two
        // messages; the trailing send makes three.
        while (SelectedImages.progressIndex != SelectedImages.images.size()) {
            SelectedImages.progressIndex = SelectedImages.progressIndex + 1;
            Message message = new Message();
            message.what = 1;
            adapter.uiHandler.sendMessage(message);

        }
        Message message = new Message();
        message.what = 1;
        adapter.uiHandler.sendMessage(message);
    }
}
