/*
 * Finishes a page-one reload: either outcome stops the refresh spinner, and a response replaces
 * the adapter's records with its data.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class RefreshSubscriber extends BaseSubscriber2 {
    final PayRecordsActivity activity;

    RefreshSubscriber(PayRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object listResponse) {
        onRefreshed((PaymentRecListResponse) listResponse);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        activity.refreshLayout.setRefreshing(false);
    }

    public void onRefreshed(PaymentRecListResponse listResponse) {
        activity.refreshLayout.setRefreshing(false);
        // The response data becomes the adapter's list as is, so the footer hint is recomputed
        // when the footer row is bound again.
        activity.paymentAdapter.setRecords(listResponse.getData());
    }
}
