/*
 * Handles one next-page load of the worker list. On success it appends the page's staff to the
 * adapter and advances activity.nextPage. On failure it clears the loading flag and the refresh
 * spinner, then toasts a message. Both paths clear the adapter's loading flag, so the adapter can
 * ask for more again.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.baomu_worker;

import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.activities.my_favorites_activity.FavoriteStaff;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class ListLoadSubscriber extends BaseSubscriber2{

    final BaomuListActivity activity;

    ListLoadSubscriber(BaomuListActivity activity){
        super();
        this.activity = activity;
    }
    @Override
    public void onNext(Object o) {
        onListLoaded((StaffRepoListResponse) o);
    }

    @Override
    public void onError(Throwable e) {
        // Both flags are cleared before the error is examined, so every failure ends the loading
        // state.
        activity.adapter.setLoading(false);
        activity.refreshLayout.setRefreshing(false);
        // Errors of any other type show no message, and super.onError is not called for them.
        if (e instanceof UnexpectedCodeException){
            UnexpectedCodeException ex = (UnexpectedCodeException) e;
            BaseResult base = ex.getBaseObject();
            // BaseResult.NO_SERVER gets a fixed message saying there are no more staff for now;
            // any other result shows the server's own msg text.
            if (base.equals(BaseResult.NO_SERVER)){
                Toast.makeText(activity, "暂无更多服务人员", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, base.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onListLoaded(StaffRepoListResponse response) {
        activity.adapter.setLoading(false);
        // Items are appended and the page advances only for at least one item. An empty page
        // or null data is not appended, and the same page is requested next
        // time.
        if (response.getData()!=null && response.getData().size()>0){
            // Items are converted with FavoriteStaff.fromBeanList before being added after the
            // existing rows.
            activity.adapter.appendItems(FavoriteStaff.fromBeanList(response.getData()));
            activity.nextPage++;
        }
    }
}
