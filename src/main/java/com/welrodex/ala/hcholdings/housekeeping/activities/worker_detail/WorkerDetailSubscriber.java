/*
 * Receives a page of comments and applies it to the activity according to its SubscriberType:
 * refresh replaces the list and restarts paging, and addMore appends. The activity is held weakly,
 * so replies that arrive after it has been collected are dropped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker.DetailCommentBean;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CountedListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class WorkerDetailSubscriber extends BaseSubscriber {

    WeakReference<WorkerDetailActivity> activityRef;
    SubscriberType type;

    public WorkerDetailSubscriber(WorkerDetailActivity activity, SubscriberType type) {
        this.activityRef = new WeakReference<WorkerDetailActivity>(activity);
        this.type = type;
    }

    @Override
    public void onNext(Object response) {
        handleResponse((CountedListRet) response);
    }

    @Override
    public void onError(Throwable e) {
        WorkerDetailActivity activity = activityRef.get();
        if (activity != null) {
            // An empty list clears the adapter's loading flag without advancing nextPage, so the
            // same page is asked for on the next load-more.
            activity.showComments(new ArrayList<>());
            activity.swipeRefresh.setRefreshing(false);
        }
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(), (BaseException) e, type);
    }

    public void handleResponse(CountedListRet response) {
        WorkerDetailActivity activity = activityRef.get();
        if (activity != null) {
            //success
            if (response.getCode().equals("0000")) {
                if (type == SubscriberType.refresh) {
                    // The refresh spinner is stopped only for refresh replies; load-more replies
                    // don't touch it.
                    activity.swipeRefresh.setRefreshing(false);
                    activity.resetComments(response);
                } else if (type == SubscriberType.addMore) {
                    activity.showComments(DetailCommentBean.fromList(response.getData()));
                }
            }
        }
    }
}
