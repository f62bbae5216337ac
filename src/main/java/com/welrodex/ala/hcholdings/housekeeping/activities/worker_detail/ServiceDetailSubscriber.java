/*
 * Receives the service detail that is fetched when the subscribe button is pressed for type 3. It
 * closes the loading dialog that the click listener opened, then opens the order page with the
 * service, its info, its needs and the deposit taken from the service.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.worker_detail;

import com.welrodex.ala.hcholdings.housekeeping.activities.by_baomu_worker.ByBaoMuWorkerOrderActivity;
import com.welrodex.ala.hcholdings.housekeeping.data.businessObjects.WorkerServiceDetailObject;
import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;
import com.welrodex.ala.hcholdings.housekeeping.utils.LoadingDialogs;

class ServiceDetailSubscriber extends BaseSubscriber2 {

    final WorkerDetailClickListener parent;

    ServiceDetailSubscriber(WorkerDetailClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onNext(Object result) {
        onServiceDetail((WorkerServiceDetailResponse) result);
    }

    @Override
    public void onError(Throwable e) {
        // The progress dialog has to be dismissed on failure too, or it stays on screen; the
        // remaining error handling is left to BaseSubscriber2.
        LoadingDialogs.dismissProgress();
        super.onError(e);
    }

    public void onServiceDetail(WorkerServiceDetailResponse response) {
        LoadingDialogs.dismissProgress();
        WorkerServiceDetailObject serviceDetail = response.getData();
        ByBaoMuWorkerOrderActivity.start(parent.activity, serviceDetail.getService(), serviceDetail.getService_info(), serviceDetail.getService_need(), serviceDetail.getService().getDeposit());
    }
}
