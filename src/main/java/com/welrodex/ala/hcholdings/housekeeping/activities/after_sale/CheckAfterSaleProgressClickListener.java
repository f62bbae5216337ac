/*
 * Handles taps on the progress screen. The details link opens CheckAfterSaleActivity with the
 * added info and the loaded after-sale data, and the back image closes the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.after_sale;

import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;

class CheckAfterSaleProgressClickListener implements View.OnClickListener {
    final CheckAfterSaleProgressActivity activity;

    CheckAfterSaleProgressClickListener(CheckAfterSaleProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.textViewDetails:
                // afterSaleObject stays null until CheckAfterSaleProgressSubscriber stores a
                // "0000" reply, so until then only a long toast asking the user to wait is shown.
                if (activity.afterSaleObject == null) {
                    Toast.makeText(activity, "请等待服务器返回数据", Toast.LENGTH_LONG).show();
                } else {
                    CheckAfterSaleActivity.start(activity, activity.addedInfo, activity.afterSaleObject.getAfter());
                }
                break;
            case R.id.imageViewBack:
                activity.finish();
                break;
        }
    }
}
