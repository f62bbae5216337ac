/*
 * Fetches a WorkerDetailResponse for an integer item id through ItemSourceImpl's itemService when
 * subscribed. It checks the network, fetches, logs the base object and tests the response code,
 * and emits either one value followed by completion or a single error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ItemSourceOnSubscribe implements Observable.OnSubscribe<WorkerDetailResponse> {

    final ItemSource2.ItemSourceImpl source;
    final int itemId;

    ItemSourceOnSubscribe(ItemSource2.ItemSourceImpl source, int itemId) {
        this.source = source;
        this.itemId = itemId;
    }
    @Override
    public void call(Subscriber<? super WorkerDetailResponse> subscriber) {
        // With no network the subscriber receives NoNetworkException and itemService is not
        // touched.
        if (source.isNetworkAvailable()) {
            try {
                WorkerDetailResponse response = source.itemService.fetch(itemId);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // Success means the code is exactly "0000"; any other code yields
                // UnexpectedCodeException with the base object.
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        }
        else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
