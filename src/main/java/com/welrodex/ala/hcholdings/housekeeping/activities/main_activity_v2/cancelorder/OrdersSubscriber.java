/*
 * Handles a first-page order load for one tab. On success it stops the spinner, sets the payment
 * timeout from close_time, replaces the adapter's orders, and updates the badges and the unpaid
 * bar. On failure it stops the spinner, shows an empty list, and collapses the unpaid bar when a
 * parent is set.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import java.util.ArrayList;

class OrdersSubscriber extends BaseSubscriber<OrdersRet> {
    final OrderChildFragment fragment;

    OrdersSubscriber(OrderChildFragment ordersFr) {
        fragment = ordersFr;
    }

    @Override
    public void onNext(OrdersRet ret) {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.adapter.setPayTimeoutMinutes(ret.getData().close_time);
        AppLog.logLogout("is null:" + (ret.getData().order == null));
        fragment.adapter.setOrders(ret.getData().order);
        fragment.bindOrders(ret);
    }

    @Override
    public void onError(Throwable e) {
        fragment.swipeRefresh.setRefreshing(false);
        fragment.adapter.setOrders(new ArrayList());
        if(fragment.ordersFragment != null) {
            fragment.ordersFragment.hideUnpaid();
        }
    }
}
