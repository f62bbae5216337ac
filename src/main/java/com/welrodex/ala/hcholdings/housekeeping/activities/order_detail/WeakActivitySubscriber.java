/*
 * Subscriber for a pay record list response that holds the PayRecordsActivity only through a
 * WeakReference, so it does not keep the activity alive; activityRef.get() returns null once the
 * activity is collected. subscriberType is stored as given.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

import java.lang.ref.WeakReference;

public class WeakActivitySubscriber extends BaseSubscriber<PaymentRecListResponse> {
    WeakReference<PayRecordsActivity> activityRef;
    SubscriberType subscriberType;

    public WeakActivitySubscriber(PayRecordsActivity activity, SubscriberType subscriberType) {
        activityRef = new WeakReference<PayRecordsActivity>(activity);
        this.subscriberType = subscriberType;
    }

}
