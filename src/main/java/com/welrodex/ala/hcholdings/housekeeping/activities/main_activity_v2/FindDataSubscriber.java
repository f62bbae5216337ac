/*
 * Receives the result of one Find-list request and feeds it back into FindFragment. Depending on
 * the SubscriberType fixed at construction, it either replaces the list on a refresh or appends to
 * it on a load-more. The fragment is held weakly, so a response that arrives after the fragment is
 * gone is dropped.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2;

import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.FindItem;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.FindItemListRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FindDataSubscriber extends BaseSubscriber {
    /**
     * Weak so that an in-flight request does not keep a destroyed fragment reachable.
     */
    WeakReference<FindFragment> fragmentRef;
    SubscriberType type;

    public FindDataSubscriber(FindFragment fragment, SubscriberType type) {
        this.fragmentRef = new WeakReference<>(fragment);
        this.type = type;
    }


    @Override
    public void onNext(Object o) {
        handleResponse((FindItemListRet) o);
    }

    @Override
    public void onError(Throwable e) {
        FindFragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Appending an empty list clears the adapter's loading flag without adding rows or
            // advancing the page, which lets a later load-more ask again.
            fragment.appendItems(new ArrayList<FindItem>());
            fragment.refreshLayout.setRefreshing(false);
        }
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(),
                (BaseException) e, type);
    }

    public void handleResponse(FindItemListRet itemListRet) {
        FindFragment fragment = fragmentRef.get();
        if (fragment == null)
            return;
        // Any other code falls through without touching the fragment.
        if (itemListRet.getCode().equals("0000")) {
            if (type == SubscriberType.refresh) {
                fragment.refreshLayout.setRefreshing(false);
                fragment.onRefreshed(itemListRet.getData());
            } else if (type == SubscriberType.addMore) {
                if (itemListRet.getData() != null)
                    fragment.appendItems(itemListRet.getData());
                else
                    fragment.appendItems(new ArrayList<FindItem>());
            }
        }
    }
}
