/*
 * Calls sendCode with the given params each time its Observable is subscribed, blocking the
 * subscribing thread, and reports the outcome as a LoginResult. It checks connectivity first, then
 * calls the service's SendCodeContract and logs the base object. It then either emits the result
 * and completes or fails.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.LoginResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class RequestFetchOnSubscribe implements Observable.OnSubscribe<LoginResult> {
    final RequestFetchService.RequestFetchServiceImpl service;
    final SendCodeContract.SendCodeParams request;

    RequestFetchOnSubscribe(final RequestFetchService.RequestFetchServiceImpl service, final SendCodeContract.SendCodeParams request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super LoginResult> stringSubscriber) {
        if (service.isNetworkAvailable()) {
            try {
                // Only the phone and type fields of the params are passed to the fetcher.
                LoginResult codeResponse = service.fetcher.sendCode(request.phone, request.type);

                AppLog.logVerbose(" base object:" + codeResponse.getBaseObject());

                // Success means the code "0000"; any other code is reported as
                // UnexpectedCodeException with the base object, tagged "Code_SourceImpl".
                if (!codeResponse.getCode().equals("0000")) {
                    stringSubscriber.onError(new UnexpectedCodeException(codeResponse.getBaseObject(), "Code_SourceImpl"));
                } else {
                    stringSubscriber.onNext(codeResponse);
                    stringSubscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Everything thrown in the try, including what a null request, response or code
                // causes, becomes NetworkFailureException.
                stringSubscriber.onError(new NetworkFailureException());
            }
        } else {
            // When offline, sendCode is never called.
            stringSubscriber.onError(new NoNetworkException());
        }
    }
}
