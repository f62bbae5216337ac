/*
 * Requests the service detail for one page key when an Observable built on it is subscribed,
 * running synchronously on the subscribing thread. It checks connectivity, calls the gateway's
 * service and logs the base object. It then either emits the response and completes, or signals
 * one of three errors.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class AboutUsOnSubscribe implements Observable.OnSubscribe<ServiceDetailResponse> {
    final DetailSource3.DetailSourceImpl gateway;
    final String pageKey;

    AboutUsOnSubscribe(final DetailSource3.DetailSourceImpl gateway, final String requestKey) {
        this.gateway = gateway;

        this.pageKey = requestKey;
    }

    @Override
    public void call(Subscriber<? super ServiceDetailResponse> subscriber) {
        if (gateway.isNetworkAvailable()) {
            try {
                ServiceDetailResponse response = gateway.service.fetchServiceDetail(pageKey);

                AppLog.logVerbose(" base object:" + response.getBaseObject());

                // Only the code "0000" is success; any other code is sent as an
                // UnexpectedCodeException holding the base object.
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(), "Baomu_PageIntroSourceImpl"));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception here, including a null response or a null code, surfaces as a
                // generic NetworkFailureException.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
