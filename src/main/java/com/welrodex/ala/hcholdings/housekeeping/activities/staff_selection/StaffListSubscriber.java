/*
 * Subscriber for the first page of staff: on success it stops the refresh spinner and replaces the
 * adapter's items with the page; on error it also stops the spinner.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class StaffListSubscriber extends BaseSubscriber2 {

    final StaffSelectionActivity activity;

    StaffListSubscriber(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        StaffRepoListResponse ret = (StaffRepoListResponse) data;
        showStaffPage(ret);
    }

    @Override
    public void onError(Throwable e) {
        // Stopped first so the spinner clears for every kind of error.
        activity.refreshLayout.setRefreshing(false);
        if (e instanceof UnexpectedCodeException) {
            BaseResult baseRet = ((UnexpectedCodeException) e).getBaseObject();
            // Only an UnexpectedCodeException carrying BaseResult.NO_SERVER replaces the list,
            // using StaffListAdapter.createItemList; other errors keep the current items.
            if (baseRet.equals(BaseResult.NO_SERVER)) {
                activity. staffAdapter.setItems(StaffListAdapter.createItemList());
            }
        }
    }

    public void showStaffPage(StaffRepoListResponse ret) {
        activity.refreshLayout.setRefreshing(false);
        activity.staffAdapter.setItems(ret.getData());
    }
}
