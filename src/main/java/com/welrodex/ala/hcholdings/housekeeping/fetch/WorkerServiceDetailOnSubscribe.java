/*
 * Fetches a worker's service detail for a WorkerServiceDetailInput when the Observable from
 * WorkerServiceDetailSourceImpl.loadServiceDetail is subscribed. Each subscription checks the
 * source's network flag, calls its fetcher synchronously, logs the base object and then emits the
 * response or fails, so the subscriber receives either one value followed by completion or exactly
 * one error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class WorkerServiceDetailOnSubscribe implements Observable.OnSubscribe<WorkerServiceDetailResponse> {

    final WorkerServiceDetailSource.WorkerServiceDetailSourceImpl source;
    final WorkerServiceDetailFetcher.WorkerServiceDetailInput input;

    WorkerServiceDetailOnSubscribe(WorkerServiceDetailSource.WorkerServiceDetailSourceImpl source, WorkerServiceDetailFetcher.WorkerServiceDetailInput input) {
        this.source = source;
        this.input = input;
    }
    @Override
    public void call(Subscriber<? super WorkerServiceDetailResponse> subscriber) {
        // Without a network the fetcher is skipped and NoNetworkException is delivered
        // immediately.
        if (source.isNetworkAvailable()) {
            try {
                WorkerServiceDetailResponse response = source.fetcher.fetchServiceDetail(input);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // Only the code "0000" is accepted; anything else becomes UnexpectedCodeException
                // holding the base object, with no label.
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
