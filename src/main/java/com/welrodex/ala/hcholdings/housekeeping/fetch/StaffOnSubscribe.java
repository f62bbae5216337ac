/*
 * Applies one StaffOperation through a StaffSourceImpl's StaffRepo when subscribed and passes back
 * the BaseResult. The network check comes first. A reachable network leads to applyOperation, a
 * log line and the code check, and only the code "0000" reaches onNext and onCompleted.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class StaffOnSubscribe implements Observable.OnSubscribe<BaseResult> {

    final StaffSource.StaffSourceImpl source;
    final StaffRepo.StaffOperation request;

    StaffOnSubscribe(StaffSource.StaffSourceImpl source, StaffRepo.StaffOperation request) {
        this.source = source;
        this.request = request;
    }


    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                // Subscribing twice to the same Observable sends this operation twice, since
                // nothing here records that it was already applied.
                BaseResult response = source.staffFetcher.applyOperation(request);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // A result with any other code is rejected with an UnexpectedCodeException
                // carrying its base object. A null result or code throws instead and ends in
                // NetworkFailureException.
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
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
