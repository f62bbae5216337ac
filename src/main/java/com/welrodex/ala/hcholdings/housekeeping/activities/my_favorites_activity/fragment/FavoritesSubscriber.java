/*
 * Receives one staff-list response for a favorites fragment and routes it by its SubscriberType. A
 * refresh stops the spinner and hands the whole response to onListLoaded, while addMore converts
 * the data to FavoriteStaff and appends it. The fragment is held only weakly, so a closed fragment
 * can be collected while a request is still pending.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.fragment;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.BaseException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.ExceptionToaster;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.SubscriberType;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FavoritesSubscriber extends BaseSubscriber {
	WeakReference<FavoritesFragment> viewRef;
	SubscriberType type;

	@Override
	public void onNext(Object o) {
		// The cast assumes that every emitted object is a StaffRepoListResponseWithNull; any other
		// type throws ClassCastException here.
		handleResponse((StaffRepoListResponseWithNull) o);
	}

	public FavoritesSubscriber(FavoritesFragment viewRef, SubscriberType type) {
		this.viewRef = new WeakReference<>(viewRef);
		this.type = type;
	}

	@Override
	public void onError(Throwable exc) {
		FavoritesFragment view = viewRef.get();
		if (view != null) {
			// The fragment gets an empty list on every error, whatever the type, and its spinner
			// is stopped.
			view.onMoreLoaded(new ArrayList<FavoriteStaff>());
			view.refreshLayout.setRefreshing(false);
		}
		// The toast uses the application instance, so it still shows after the fragment is gone;
		// the cast assumes that every error is a BaseException.
		ExceptionToaster.showNetworkOrUnexpectedError(MyApp.getInstance(),
				(BaseException) exc, type);
	}

	public void handleResponse(StaffRepoListResponseWithNull detailListRet) {
		FavoritesFragment view = viewRef.get();
		if (view == null) return;

		// Only a "0000" code is applied; any other code returns with the view untouched.
		if (detailListRet.getCode().equals("0000")) {
			if (type == SubscriberType.refresh) {
				view.refreshLayout.setRefreshing(false);
				view.onListLoaded(detailListRet);
			} else if (type == SubscriberType.addMore) {
				view.onMoreLoaded(FavoriteStaff.fromDetailBeanList(detailListRet.getData()));
			}
		}
	}
}
