/*
 * Handles a next-page order load. On success it appends the page and advances the page counter; on
 * failure it shows an error toast. Both paths clear the adapter's loading flag so another
 * load-more tap is accepted.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

class LoadMoreSubscriber extends BaseSubscriber<OrdersRet> {
    final OrderChildFragment fragment;

    LoadMoreSubscriber(OrderChildFragment ordersFr) {
        fragment = ordersFr;
    }

    @Override
    public void onNext(OrdersRet ret) {
        fragment.adapter.setLoading(false);
        // An empty page leaves nextPage alone: for example, nextPage 3 stays 3, and the next tap
        // asks for page 3 again.
        if(ret.getData().order.size() > 0) {
            fragment.adapter.addOrders(ret.getData().order);
            ++ fragment.nextPage;
        }
        // Badge counts and the unpaid bar are refreshed even when the page was empty.
        fragment.bindOrders(ret);
    }

    @Override
    public void onError(Throwable e) {
        fragment.adapter.setLoading(false);
        ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(), (BaseException) e, SubscriberType.addMore);
    }
}
