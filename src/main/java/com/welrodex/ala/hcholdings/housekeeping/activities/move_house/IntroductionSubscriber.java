/*
 * Handles the move-house introduction response. On a success code it passes the data to the
 * introduction screen and posts a runnable that shows its floating button 200 ms later. Errors
 * appear as a toast through the application context.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.move_house;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.MoveIntroRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;

public class IntroductionSubscriber extends BaseSubscriber {
    /**
     * Weak, so a pending request does not keep a closed screen alive; once it is cleared, a late
     * response does nothing.
     */
    WeakReference<MoveHouseIntroductionActivity> activityRef;

    public IntroductionSubscriber(MoveHouseIntroductionActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onError(Throwable e) {
        // The cast expects every error here to be a BaseException; any other type throws
        // ClassCastException.
        ExceptionToaster.showError(MyApp.getInstance(), (BaseException) e);
    }

    @Override
    public void onNext(Object o) {
        handleResponse((MoveIntroRet) o);
    }

    public void handleResponse(MoveIntroRet response) {
        // Only code "0000" is acted on; any other code is dropped without feedback.
        if (response.getCode().equals("0000")) {
            MoveHouseIntroductionActivity activity = activityRef.get();
            if (activity != null) {
                activity.showResult(response.getData());
                activity.uiHandler.postDelayed(new ShowDelayedRunnable(this, activity), 200);
            }
        }
    }
}
