/*
 * Subscriber for the next page of staff: it clears the adapter's loading flag on both data and
 * error, and appends a page only when it has items.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class LoadMoreSubscriber extends BaseSubscriber2 {
    final StaffSelectionActivity activity;

    LoadMoreSubscriber(StaffSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object data) {
        StaffRepoListResponse ret = (StaffRepoListResponse) data;
        appendStaffPage(ret);
    }

    @Override
    public void onError(Throwable e) {
        activity.staffAdapter.setLoading(false);
    }

    public void appendStaffPage(StaffRepoListResponse ret) {
        activity. staffAdapter.setLoading(false);
        // The page counter advances only when the page has items, so an empty reply leaves
        // nextPage where it was.
        if (ret.getData().size() > 0) {
            activity.nextPage++;
            activity. staffAdapter.appendItems(ret.getData());
        }
    }
}
