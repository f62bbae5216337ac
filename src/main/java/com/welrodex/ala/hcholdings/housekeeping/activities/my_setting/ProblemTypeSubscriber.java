/*
 * Receives job-list results for ProbelmTypeActivity and routes them by subscriber type: refresh
 * results go to onRefreshed and stop the refresh spinner, and addMore results go to onLoadMore.
 * The activity is held weakly, so results that arrive after it is gone change no UI.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.JobData;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.JobListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProblemTypeSubscriber extends BaseSubscriber {

    WeakReference<ProbelmTypeActivity> activityRef;
    SubscriberType subscriberType;

    @Override
    public void onNext(Object o) {
        // Expects every emitted value to be a JobListResponse.
        JobListResponse response = (JobListResponse)o;
        handleResponse(response);
    }

    public ProblemTypeSubscriber(ProbelmTypeActivity activity, SubscriberType type) {
        activityRef = new WeakReference<>(activity);
        subscriberType = type;
    }

    @Override
    public void onError(Throwable e) {
        ProbelmTypeActivity activity = activityRef.get();
        if (activity != null) {
            // On failure the activity gets an empty load-more result and its refresh spinner is
            // stopped, whichever type this subscriber is.
            ArrayList<JobData> emptyList = new ArrayList<>();
            activity.onLoadMore(emptyList);
            activity.refreshLayout.setRefreshing(false);
        }
        // The error is cast to BaseException before the toast, so any other Throwable type makes
        // this cast throw.
        BaseException ce = (BaseException)e;
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(), ce, subscriberType);
    }

    public void handleResponse(JobListResponse response) {
        ProbelmTypeActivity activity = activityRef.get();
        if (activity != null) {
            // Only code "0000" is handled; any other code changes nothing, including the refresh
            // spinner.
            if (response.getCode().equals("0000")) {
                if (subscriberType == SubscriberType.refresh) {
                    activity.refreshLayout.setRefreshing(false);
                    activity.onRefreshed(response.getData());
                } else if (subscriberType == SubscriberType.addMore) {
                    activity.onLoadMore(response.getData());
                }
            }
        }
    }

}
