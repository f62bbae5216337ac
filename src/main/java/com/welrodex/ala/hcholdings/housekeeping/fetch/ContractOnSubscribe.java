/*
 * Submits a report request when subscribed to and converts the outcome into Rx signals. On each
 * subscription, call checks network availability through the owner, passes the request to the
 * owner's ReportContract service, and emits the BaseResult then completes only for the success
 * code. A wrong code, a thrown exception and a missing network each produce one distinct error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReportContract;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ContractOnSubscribe implements Observable.OnSubscribe<BaseResult> {
    final ContractSource.ContractSourceImpl owner;
    /**
     * Despite its name, this holds the report request that is forwarded unchanged to report().
     */
    final ReportContract.ReportRequest comment;

    ContractOnSubscribe(ContractSource.ContractSourceImpl owner, ReportContract.ReportRequest comment) {
        this.owner = owner;
        this.comment = comment;
    }

    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        // When the owner says the network is down, the request is never sent and
        // NoNetworkException is signalled.
        if (owner.isNetworkAvailable()) {
            try {
                // This call blocks the subscribing thread until it returns, so callers usually add
                // a background scheduler.
                BaseResult ret = owner.service.report(comment);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // The error carries the server's base object plus a fixed tag string, so
                    // callers can inspect the failed reply.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(), "Comments_SourceImp"));
                } else {
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // Catches everything thrown above, including a null result or null code, and maps
                // it all to NetworkFailureException after printing the trace.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
