/*
 * Runs one after-sale check for a given input when its Observable is subscribed, blocking the
 * subscribing thread for the call. With no network it fails at once with NoNetworkException.
 * Otherwise it asks the service's fetcher and logs the base object, then either emits the result
 * and completes or raises an error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.CheckAfterSaleResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CheckAfterSaleFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class CheckAfterSaleOnSubscribe implements Observable.OnSubscribe<CheckAfterSaleResult> {
    final CheckAfterSaleService.CheckAfterSaleServiceImpl service;
    final CheckAfterSaleFetcher.CheckAfterSaleInput request;

    CheckAfterSaleOnSubscribe(final CheckAfterSaleService.CheckAfterSaleServiceImpl service, final CheckAfterSaleFetcher.CheckAfterSaleInput request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super CheckAfterSaleResult> checkAfterSaleRetSubscriber) {
        if (service.isNetworkAvailable()) {
            try {
                // The service's fetcher field is read at subscription time, so it must be non-null
                // by then, or the call fails as a network error.
                CheckAfterSaleResult checkRetResponse = service.fetcher.fetchCheckAfterSale(request);

                AppLog.logVerbose(" base object:" + checkRetResponse.getBaseObject());

                // Any code other than "0000" becomes an UnexpectedCodeException built from the
                // base object alone.
                if (!checkRetResponse.getCode().equals("0000")) {
                    checkAfterSaleRetSubscriber.onError(new UnexpectedCodeException(checkRetResponse.getBaseObject()));
                } else {
                    checkAfterSaleRetSubscriber.onNext(checkRetResponse);
                    checkAfterSaleRetSubscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                checkAfterSaleRetSubscriber.onError(new NetworkFailureException());
            }
        } else {
            checkAfterSaleRetSubscriber.onError(new NoNetworkException());
        }
    }
}
