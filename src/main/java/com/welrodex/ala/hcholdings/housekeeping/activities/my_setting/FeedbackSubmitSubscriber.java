/*
 * Takes the feedback upload outcome on the main thread. An error goes to BaseSubscriber2,
 * re-enables submission through MyApp loginCheckEnabled and dismisses the dialog. A response with
 * code "0000" shows a thank-you toast and closes the screen.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class FeedbackSubmitSubscriber extends BaseSubscriber2 {
    final FeedbackSubmitListener submitListener;
    final ProgressDialog progressDialog;

    FeedbackSubmitSubscriber(FeedbackSubmitListener submitListener, ProgressDialog progressDialog) {

        this.submitListener = submitListener;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onNext(Object response) {
        // Each emitted item is cast to BaseResult.
        onResponse((BaseResult) response);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        MyApp.getInstance().loginCheckEnabled = true;
        progressDialog.dismiss();
    }

    public void onResponse(BaseResult response) {
        progressDialog.dismiss();
        // Any other code only dismisses the dialog; the flag stays cleared, so later taps show the
        // repeat-submission toast.
        if (response.getCode().equals("0000")) {
            Toast.makeText(submitListener.feedbackActivity, "已收到您的反馈!", Toast.LENGTH_SHORT).show();
            submitListener.feedbackActivity.finishAllActivities();
        }
    }
}
