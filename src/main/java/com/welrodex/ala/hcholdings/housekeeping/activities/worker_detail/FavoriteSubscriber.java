/*
 * Handles the reply to an add-to-favorites request started by WorkerDetailClickListener. On
 * success it writes the favorite state and the returned collection id back onto the owning
 * activity and switches the star icon; failures are shown as a toast.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IntResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class FavoriteSubscriber extends BaseSubscriber {

    final WorkerDetailClickListener parent;

    FavoriteSubscriber(WorkerDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object result) {
        // Replies are cast to IntResponse; the int data is the collection id that a later remove
        // request sends.
        onFavoriteSuccess((IntResponse) result);
    }

    @Override
    public void onError(Throwable e) {
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    public void onFavoriteSuccess(IntResponse result) {
        // Any code other than "0000" leaves the state and the icon untouched.
        if (result.getCode().equals("0000")) {
            parent.activity.favoriteState = 1;
            // Kept so a later tap can send deleteStaff with this id rather than the staff id.
            parent.activity.collectionId = result.getData();
            parent.activity.collectionImage.setImageResource(R.mipmap.activity_worker_detail_collection_select);
            Toast.makeText(parent.activity, "收藏成功", Toast.LENGTH_SHORT).show();
        }
    }
}
