/*
 * Receives one load-more page: on error it clears the adapter's loading flag, and on a response
 * with code "0000" it clears the flag and appends any records.
 */
package com.welrodex.ala.hcholdings.housekeeping.activities.order_detail;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PaymentRecListResponse;
import com.welrodex.ala.hcholdings.housekeeping.subscriber.BaseSubscriber2;

class LoadMoreSubscriber extends BaseSubscriber2 {
    final LoadMoreListener listener;

    LoadMoreSubscriber(LoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(Object listResponse) {
        onPageLoaded((PaymentRecListResponse) listResponse);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        listener.activity.paymentAdapter.setLoading(false);
    }

    public void onPageLoaded(PaymentRecListResponse listResponse) {
        if (listResponse.getCode().equals("0000")) {
            listener.activity.paymentAdapter.setLoading(false);
            // An empty or null page leaves nextPage unchanged, so the next load-more asks for the
            // same page again; a non-empty page moves nextPage on, e.g. from 2 to 3.
            if (listResponse.getData() != null && listResponse.getData().size() > 0) {
                listener.activity.paymentAdapter.appendRecords(listResponse.getData());
                listener.activity.nextPage += 1;
            }
        }
    }
}
