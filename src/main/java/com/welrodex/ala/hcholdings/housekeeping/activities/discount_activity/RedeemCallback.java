/*
 * Handles the gift card redemption reply for a click listener and reaches the activity through
 * that listener's outerActivity. A "0000" result starts the countdown and shows a balance prompt
 * anchored at the commit button. An UnexpectedCodeException shows a prompt built from the error's
 * result object. A NoNetworkException produces no popup here.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.discount_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.PopupHelper;

class RedeemCallback extends BaseSubscriber2 {
    final RedeemClickListener outerActivity;

    RedeemCallback(RedeemClickListener listener) {
        outerActivity = listener;
    }

    @Override
    public void onNext(Object t) {
        BaseResult r = (BaseResult) t;
        handleRedeemResult(r);
    }

    @Override
    public void onError(Throwable e) {
        // Other exception types match neither branch and show no popup.
        if (e instanceof NoNetworkException) {

        } else if (e instanceof UnexpectedCodeException) {
            BaseResult b = ((UnexpectedCodeException) e).getBaseObject();
            PopupHelper.showTitleTipPopup(outerActivity.outerActivity,
                    outerActivity.outerActivity.rootLayout, outerActivity.outerActivity.commitButton,
                    1,
                    new PromptCallback(this, b));
        }
    }

    public void handleRedeemResult(BaseResult result) {
        // Any code other than "0000" arriving through onNext leads to nothing here.
        if (result.getCode().equals("0000")) {
            outerActivity.outerActivity.countdownTimer.start();
            PopupHelper.showTitleTipPopup(outerActivity.outerActivity,
                    outerActivity.outerActivity.rootLayout, outerActivity.outerActivity.commitButton,
                    1,
                    new BalancePromptCallback(this, result));
        }
    }
}
