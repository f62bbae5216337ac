/*
 * Handles one comments request for the detail activity. A refresh result goes to
 * handleCommentsResult, and an addMore result is converted with DetailCommentBean.fromList and
 * appended. A failure appends an empty list and shows an error toast. The activity is held through
 * a WeakReference, so a collected activity is skipped instead of being kept alive.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BaomuDetailSubscriber extends BaseSubscriber {

    SubscriberType type;
    /**
     * Weak so that a pending request does not keep the activity in memory.
     */
    WeakReference<BaomuDetailActivity> activityRef;

    @Override
    public void onNext(Object o) {
        handleResult((CountedListRet) o);
    }

    public BaomuDetailSubscriber(BaomuDetailActivity activity, SubscriberType type){
        activityRef = new WeakReference<>(activity);
        this.type = type;
    }

    @Override
    public void onError(Throwable e) {
        BaomuDetailActivity activity = activityRef.get();
        // Even on failure the activity still gets an append call, here with no items.
        if (activity!=null)
            activity.appendComments(new ArrayList<DetailCommentBean>());
        // The cast assumes every error arrives as a BaseException; another type throws
        // ClassCastException. The toast uses the application instance, so it can show after the
        // activity is gone.
        BaseException ex = (BaseException) e;
        ExceptionToaster.showNetworkOrUnexpectedError(
                MyApp.getInstance(), ex, this.type);
    }

    public void handleResult(CountedListRet response){
        BaomuDetailActivity activity = activityRef.get();
        if (activity==null)
            return;
        // A code other than "0000" drops the result without touching the activity.
        if (!response.getCode().equals("0000"))
            return;
        // Types other than refresh and addMore do nothing with the data.
        if (type == SubscriberType.refresh){
            activity.handleCommentsResult(response);
        }
        else if(type == SubscriberType.addMore){
            activity.appendComments(DetailCommentBean.fromList(response.getData()));
        }
    }
}
