/*
 * Pull-to-refresh handler that requests page pageIndex with a refresh subscriber, so that the
 * results replace the list.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_orders_activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ImageUploadContracts;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final OrdersActivity activity;

	RefreshListener(OrdersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Resetting nextPage to pageIndex + 1 before the request means a later load-more continues
		// from page 2 when pageIndex is 1, even if earlier pages had been appended.
		activity.nextPage = activity.pageIndex + 1;
		activity.orderService.execute(new OrdersSubscriber(activity, SubscriberType.refresh), new ImageUploadContracts.ImageUploadRequest("" + activity.pageIndex, ImageUploadContracts.TYPE_111));
	}
}
