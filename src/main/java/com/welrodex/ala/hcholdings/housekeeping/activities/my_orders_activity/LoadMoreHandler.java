/*
 * Load-more handler for the order list that requests page activity.nextPage with an addMore
 * subscriber, so that the results are appended. nextPage advances only after an append succeeds,
 * in appendOrders.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class LoadMoreHandler implements OrderListAdapter.OnLoadMoreListener {
	final OrdersActivity activity;

	LoadMoreHandler(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// The page number is sent as a string, built by concatenating it with an empty string.
		activity.orderService.execute(new OrdersSubscriber(activity, SubscriberType.addMore), new ImageUploadContracts.ImageUploadRequest("" + activity.nextPage, ImageUploadContracts.TYPE_111));
	}
}
