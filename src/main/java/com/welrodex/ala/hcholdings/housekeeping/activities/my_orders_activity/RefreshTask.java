/*
 * Runnable that loadInitialData posts. It turns on the refresh spinner itself, then requests page
 * pageIndex with a refresh subscriber; nextPage is left as it is.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class RefreshTask implements Runnable {
	final OrdersActivity activity;

	RefreshTask(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.refreshLayout.setRefreshing(true);
		activity.orderService.execute(new OrdersSubscriber(activity, SubscriberType.refresh), new ImageUploadContracts.ImageUploadRequest("" + activity.pageIndex, ImageUploadContracts.TYPE_111));
	}
}
