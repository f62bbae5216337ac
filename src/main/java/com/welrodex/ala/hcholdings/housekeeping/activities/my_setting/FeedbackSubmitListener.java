/*
 * Submit handler for the feedback form. It checks the MyApp loginCheckEnabled flag and validates
 * the text and pictures. It then clears the flag, starts the activity's cooldown timer, shows a
 * blocking progress dialog and uploads SelectedImages.images. FeedbackSubmitSubscriber takes the
 * result and either restores the flag on error or closes the screen on success.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;
import com.welrodex.ala.hcholdings.housekeeping.utilschooseimg.SelectedImages;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class FeedbackSubmitListener implements View.OnClickListener {
    final FeedbackActivity feedbackActivity;

    FeedbackSubmitListener(FeedbackActivity feedbackActivity) {

        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public void onClick(View view) {
        if (MyApp.getInstance().loginCheckEnabled) {
            feedbackActivity.feedbackContent = feedbackActivity.subjectEditText.getText().toString();
            // The description must have at least 10 characters; a 9-character entry only shows the
            // toast and nothing is sent.
            if (feedbackActivity.feedbackContent.length() < 10) {
                Toast.makeText(feedbackActivity, "问题描述不能少于10个字", Toast.LENGTH_SHORT).show();
            } else {
                if (SelectedImages.images.size() < 1) {
                    Toast.makeText(feedbackActivity, "请上传至少一张相关图片", Toast.LENGTH_SHORT).show();
                } else {
                    // The flag is cleared before the request starts, so a second tap during the
                    // upload gets the already-submitted toast instead of sending a duplicate.
                    MyApp.getInstance().loginCheckEnabled = false;
                    feedbackActivity.cooldownTimer = feedbackActivity.new SubmitCooldownTimer(60000,1000);
                    feedbackActivity.cooldownTimer.start();
                    // The dialog cannot be cancelled by the user; only the subscriber dismisses
                    // it.
                    ProgressDialog progressDialog = ProgressDialog.show(feedbackActivity, null, "正在提交反馈信息", false, false);
                    // The upload and submitMapper run on the io scheduler, and results arrive on
                    // the main thread so the subscriber can touch views and show toasts.
                    feedbackActivity.feedbackPresenter.upload(SelectedImages.images)
                            .subscribeOn(Schedulers.io())
                            .map(feedbackActivity.submitMapper)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new FeedbackSubmitSubscriber(this, progressDialog));
                }
            }
        } else {
            Toast.makeText(feedbackActivity, "您已反馈成功，请勿重复提交", Toast.LENGTH_SHORT).show();
        }
    }
}
