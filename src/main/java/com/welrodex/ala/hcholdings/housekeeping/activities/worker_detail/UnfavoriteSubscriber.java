/*
 * Handles the reply to a remove-from-favorites request. On a "0000" code it clears the activity's
 * favorite state and restores the unselected star icon, so the next tap on the icon sends an add
 * request instead; errors are shown as a toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class UnfavoriteSubscriber extends BaseSubscriber {

    final WorkerDetailClickListener parent;

    UnfavoriteSubscriber(WorkerDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object result) {
        // Only the code is read, so any BaseResult is enough.
        onUnfavoriteSuccess((BaseResult) result);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void onUnfavoriteSuccess(BaseResult result) {
        if (result.getCode().equals("0000")) {
            // collectionId is left as it is; the next successful add overwrites it.
            parent.activity.favoriteState = 0;
            parent.activity.collectionImage.setImageResource(R.mipmap.activity_worker_detail_collection);
            Toast.makeText(parent.activity, "取消收藏成功", Toast.LENGTH_SHORT).show();
        }
    }
}
