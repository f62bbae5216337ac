/*
 * Handles clicks on the worker detail page by view id. Back leaves through the activity's
 * exitPage, the collection icon toggles the favorite through favoriteFetcher, and the subscribe
 * button chooses a next step from the worker's service type. Each request passes this listener to
 * its subscriber, which reaches the activity through it.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.welrodex.ala.hcholdings.housekeeping.R;
import com.welrodex.ala.hcholdings.housekeeping.activities.staff_selection.PickStaffActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.OrderItem;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class WorkerDetailClickListener implements View.OnClickListener {

    final WorkerDetailActivity activity;

    WorkerDetailClickListener(WorkerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                activity.exitPage();
                break;
            case R.id.imageViewCollection:
                // favoriteState 1 means currently favorited, so the delete uses the stored
                // collectionId, while the add uses the staff id.
                if (activity.favoriteState == 1) {
                    activity.favoriteFetcher.execute(new UnfavoriteSubscriber(this), new StaffRepo.StaffOperation(StaffRepo.OperationType.deleteStaff, activity.collectionId + ""));
                } else {
                    activity.favoriteFetcher.execute(new FavoriteSubscriber(this), new StaffRepo.StaffOperation(StaffRepo.OperationType.addStaff, activity.staffId + ""));
                }
                break;
            case R.id.buttonSubscribe:
                // detail stays null until the detail request has answered, so ordering is refused
                // until then.
                if (activity.detail == null) {
                    Toast.makeText(activity, R.string.wait_for_server, Toast.LENGTH_SHORT).show();
                } else {
                    int type = OrderItem.converType(activity.detail.getBasic().getService());
                    // Types 4 and 6 go to staff picking with the original pick info; type 3 loads
                    // the service detail first; any other type does nothing.
                    if (type == 4 || type == 6) {
                        AppLog.logLogout("staff_id:" + activity.pickInfo.staffId);
                        PickStaffActivity.start(activity, type, activity.pickInfo);
                    } else if (type == 3) {
                        WorkerServiceDetailFetcher.WorkerServiceDetailInput input = new WorkerServiceDetailFetcher.WorkerServiceDetailInput();
                        input.setType("amah");
                        // Shown before the request; ServiceDetailSubscriber dismisses it on both
                        // success and error.
                        LoadingDialogs.showProgress((Context) activity, "数据加载中");
                        activity.serviceDetailFetcher.execute(new ServiceDetailSubscriber(this), input);
                    }
                }
                break;
        }
    }

}
