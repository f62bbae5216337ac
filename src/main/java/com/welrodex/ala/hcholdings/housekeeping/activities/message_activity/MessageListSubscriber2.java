/*
 * Receives a fetched page of messages for MessageChildActivity. It holds the activity through a
 * weak reference, so UI updates are skipped once the activity has been collected. A refresh result
 * stops the refresh indicator and passes the whole result to showFirstPage. An add-more result is
 * converted with the activity's coverImage as every item's group and passed to showPage. On error
 * it passes an empty list to showPage, stops refreshing, and shows a toast chosen by request type.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.message_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ProductListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class MessageListSubscriber2 extends BaseSubscriber {

    WeakReference<MessageChildActivity> activityRef;
    SubscriberType type;

    @Override
    public void onNext(Object objResult) {
        handleResult((ProductListRet)objResult);
    }

    public MessageListSubscriber2(MessageChildActivity activity, SubscriberType type) {
        this.activityRef = new WeakReference<>(activity);
        this.type = type;
    }

    @Override
    public void onError(Throwable error) {
        MessageChildActivity activity = activityRef.get();
        if(activity != null) {
            activity.showPage(new ArrayList<MessageItem>());
            activity.refreshLayout.setRefreshing(false);
        }
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(), (BaseException)error,type);
    }

    public void handleResult(ProductListRet productChildList) {
        MessageChildActivity activity = activityRef.get();
        // Any code other than "0000" is dropped here with no UI change, so the refresh indicator
        // is not stopped on that path.
        if(activity != null && productChildList.getCode().equals("0000")) {
            if (type == SubscriberType.refresh) {
                activity.refreshLayout.setRefreshing(false);
                activity.showFirstPage(productChildList);
            } else if(type == SubscriberType.addMore) {
                activity.showPage(MessageItem.fromBusinessObjects(
                        productChildList.getData(), activity.coverImage));
            }
        }
    }
}
