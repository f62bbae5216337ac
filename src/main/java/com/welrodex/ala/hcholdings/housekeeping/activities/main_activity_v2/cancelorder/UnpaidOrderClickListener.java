/*
 * Opens the order detail screen for the order named in the unpaid summary this listener was built
 * with, using its id, parent id and order type. showUnpaid installs a fresh listener on each call,
 * so the bar always targets the latest summary.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.main_activity_v2.cancelorder;

import android.view.View;

import com.welrodex.ala.hcholdings.housekeeping.activities.order_detail_v2.OrderDetailActivity2;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;

class UnpaidOrderClickListener implements View.OnClickListener {
    final OrdersFragment fragment;
    final OrdersRet.UnpaidOrders unpaid;

    UnpaidOrderClickListener(OrdersFragment fragment, OrdersRet.UnpaidOrders unpaid) {
        this.fragment = fragment;
        this.unpaid = unpaid;
    }

    @Override
    public void onClick(View v) {
        OrderDetailActivity2.start(fragment.getActivity(), unpaid.order.id, unpaid.order.parent_id, unpaid.order.order_type);
    }
}
