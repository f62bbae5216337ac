/*
 * Receives the problem list for ProbelmResolveActivity, either as a refresh or as an extra page,
 * depending on the SubscriberType it was created with. It holds the activity weakly, so a result
 * that arrives after the activity has been collected is dropped. On success the list goes to
 * onRefreshed or onLoadMore. On error the activity gets an empty page and the spinner stops before
 * a toast is shown.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_setting;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.ItemData;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ItemListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ProblemResolveSubscriber extends BaseSubscriber {
    WeakReference<ProbelmResolveActivity> activityRef;
    SubscriberType type;

    @Override
    public void onNext(Object response) {
        onResponse((ItemListResponse) response);
    }

    public ProblemResolveSubscriber(ProbelmResolveActivity activity, SubscriberType type) {
        this.activityRef = new WeakReference<>(activity);
        this.type = type;
    }

    @Override
    public void onError(Throwable e) {
        ProbelmResolveActivity activity = activityRef.get();
        if (activity != null) {
            // The empty page is passed whatever the type.
            activity.onLoadMore(new ArrayList<ItemData>());
            activity.refreshLayout.setRefreshing(false);
        }
        // The toast uses the application context, so it is shown even when the activity is gone.
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(), (BaseException) e, type);
    }

    public void onResponse(ItemListResponse response) {
        ProbelmResolveActivity activity = activityRef.get();
        if (activity != null) {
            // A response with any other code changes nothing.
            if (response.getCode().equals("0000")) {
                if (type == SubscriberType.refresh) {
                    activity.refreshLayout.setRefreshing(false);
                    activity.onRefreshed(response.getData());

                } else if (type == SubscriberType.addMore) {
                    activity.onLoadMore(response.getData());
                }
            }
        }
    }
}
