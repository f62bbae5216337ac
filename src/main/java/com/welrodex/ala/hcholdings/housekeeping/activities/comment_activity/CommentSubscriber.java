/*
 * Receives the result of a comment list request for CommentActivity and, depending on its
 * SubscriberType, either replaces the shown comments (refresh) or appends them (addMore). The
 * activity is held only weakly, so a result that arrives after the activity has been collected is
 * dropped. On error, a toast is shown through ExceptionToaster, and the activity, if still
 * reachable, gets markTaskDone(13) and finishLoadMore.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.comment_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;

public class CommentSubscriber extends BaseSubscriber2 {

    /**
     * A weak reference, so a request still pending doesn't keep a finished activity in memory.
     */
    WeakReference<CommentActivity> activityRef;
    SubscriberType subscriberType;

    @Override
    public void onNext(Object obj) {
        handleResult((CountedListRet) obj);
    }

    public CommentSubscriber(CommentActivity activity, SubscriberType subscriberType) {
        activityRef = new WeakReference<>(activity);
        this.subscriberType = subscriberType;
    }

    @Override
    public void onError(Throwable e) {
        ExceptionToaster.showNetworkOrUnexpectedError(
                MyApp.getInstance(),
                (BaseException) e,
                subscriberType);
        CommentActivity activity = activityRef.get();
        if (activity != null) {
            activity.markTaskDone(13);
            activity.finishLoadMore();
        }
    }

    public void handleResult(CountedListRet result){

        // Only a result whose code equals "0000" is applied. Any other code changes nothing on the
        // activity.
        if (result.getCode().equals("0000")){
            CommentActivity activity = activityRef.get();
            if (activity != null) {
                activity.markTaskDone(13);
                // Only refresh and addMore have an effect on the list. For any other type, the
                // activity is only marked done.
                if (subscriberType == SubscriberType.refresh) {
                    activity.showComments(CommentItem.fromItems(result.getData()));
                }
                if (subscriberType == SubscriberType.addMore) {
                    activity.appendComments(CommentItem.fromItems(result.getData()));
                }

            }

        }
    }
}
