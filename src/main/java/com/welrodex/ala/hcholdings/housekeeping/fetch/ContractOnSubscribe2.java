/*
 * Asks a ServiceStatusFetcher for the service status of one request when the Observable from
 * ContractSource2.ContractSourceImpl is subscribed. The request object and source are fixed at
 * construction, so resubscribing repeats the same call. The response is checked against the code
 * "0000" before it is emitted.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponseWithNull;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceStatusFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ContractOnSubscribe2 implements Observable.OnSubscribe<StaffRepoListResponseWithNull> {

    final ContractSource2.ContractSourceImpl source;
    final ServiceStatusFetcher.ServiceStatusRequest request;

    ContractOnSubscribe2(ContractSource2.ContractSourceImpl source,
                        ServiceStatusFetcher.ServiceStatusRequest request) {
        this.source = source;
        this.request = request;
    }


    @Override
    public void call(Subscriber<? super StaffRepoListResponseWithNull> subscriber) {
        // With no network the fetcher is never called, and subscribers get NoNetworkException at
        // once.
        if (source.isNetworkAvailable()) {
            try {
                StaffRepoListResponseWithNull response = source.contractFetcher.fetchServiceStatus(request);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Failures from the fetch and from reading the response, including a null
                // response, are printed and reported as NetworkFailureException instead.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
