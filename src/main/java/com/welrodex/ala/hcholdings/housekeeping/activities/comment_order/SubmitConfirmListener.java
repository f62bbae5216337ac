/*
 * Runs the comment submission once the user confirms in a dialog. It first shows a progress
 * dialog, then applies the activity's submitFunction to IdListRet.FAKE_LOGO_RET on an IO thread.
 * The result goes to SubmitResultSubscriber on the main thread, which closes the progress dialog.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_order;

import android.content.Context;
import android.content.DialogInterface;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.IdListRet;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

import rx.schedulers.Schedulers;

class SubmitConfirmListener implements DialogInterface.OnClickListener {
    final CommentOrderActivity activity;

    SubmitConfirmListener(CommentOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LoadingDialogs.showProgress((Context) activity, "意见提交中");
        rx.Observable.just(IdListRet.FAKE_LOGO_RET).subscribeOn(Schedulers.io())
                .map(activity.submitFunction)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubmitResultSubscriber(this));
    }
}
