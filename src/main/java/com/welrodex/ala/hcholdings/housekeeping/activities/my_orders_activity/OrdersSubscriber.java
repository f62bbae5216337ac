/*
 * Applies one order-list response to OrdersActivity, which it holds weakly so that a destroyed
 * activity is not kept alive. A refresh replaces the list and addMore appends to it. On error it
 * shows a toast first, then clears the spinner and footer if the activity still exists.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrdersRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;

public class OrdersSubscriber extends BaseSubscriber {
	WeakReference<OrdersActivity> activityRef;
	SubscriberType type;

	@Override
	public void onNext(Object o) {
		// The cast assumes that every emitted object is an OrdersRet.
		handleResponse((OrdersRet) o);
	}

	public OrdersSubscriber(OrdersActivity activity, SubscriberType type) {
		this.activityRef = new WeakReference<>(activity);
		this.type = type;
	}

	@Override
	public void onError(Throwable exc) {
		// The toast uses the application instance, so it still shows after the activity is gone;
		// the cast assumes that every error is a BaseException.
		ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(),
				(BaseException) exc, type);
		OrdersActivity activity = activityRef.get();
		if (activity != null) {
			activity.finishRefresh();
		}
	}

	public void handleResponse(OrdersRet ordersRet) {
		// Responses with any code other than "0000" return before the activity is even looked up,
		// so the UI stays as it was.
		if (!ordersRet.getCode().equals("0000")) {
			return;
		}
		OrdersActivity activity = activityRef.get();
		if (activity == null) {
			return;
		}
		// type holds one value, so at most one of these two branches runs.
		if (type == SubscriberType.refresh) {
			activity.showOrders(Order.fromItems(ordersRet.getData().order));
		}
		if (type == SubscriberType.addMore) {
			activity.appendOrders(Order.fromItems(ordersRet.getData().order));
		}
	}
}
