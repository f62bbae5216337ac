/*
 * Handles a first-page reload of the worker list. The reply replaces all adapter items, and the
 * refresh spinner is hidden both on success and on error.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class ListRefreshSubscriber extends BaseSubscriber2 {

    final BaomuListActivity activity;
    ListRefreshSubscriber(BaomuListActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onNext(Object o) {
        onFavoritesLoaded((StaffRepoListResponse) o);
    }

    @Override
    public void onError(Throwable e) {
        // Base error handling runs first, then the spinner is stopped so that it does not keep
        // spinning.
        super.onError(e);
        activity.refreshLayout.setRefreshing(false);
    }

    public void onFavoritesLoaded(StaffRepoListResponse response){
        // Replaces the list instead of appending; the result code is not checked, and data is
        // converted as delivered.
        activity.adapter.setItems(FavoriteStaff.fromBeanList(response.getData()));
        activity.refreshLayout.setRefreshing(false);
    }
}
