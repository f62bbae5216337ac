/*
 * Fetches the ByhourIntroResponse, which needs no input, each time its Observable is subscribed,
 * on the subscribing thread. Connectivity is checked first. The fetcher's response is then logged,
 * and it is emitted with completion only when its code is "0000".
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ByhourIntroResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class IntroPageOnSubscribe implements Observable.OnSubscribe<ByhourIntroResponse> {
    final IntroPageService.IntroPageServiceImpl service;

    IntroPageOnSubscribe(final IntroPageService.IntroPageServiceImpl service) {
        this.service = service;
    }


    @Override
    public void call(Subscriber<? super ByhourIntroResponse> subscriber) {
        if (service.isNetworkAvailable()) {
            try {
                ByhourIntroResponse response = service.fetcher.fetchByhourIntro();

                AppLog.logVerbose(" base object:" + response.getBaseObject());

                if (!response.getCode().equals("0000")) {
                    // A non-success code is reported as UnexpectedCodeException carrying the base
                    // object and the tag "Byhour_IntroPageSoureImp".
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject(),"Byhour_IntroPageSoureImp"));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failures thrown by the fetcher, or caused by a null response or code, all become
                // NetworkFailureException.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }


    }
}
