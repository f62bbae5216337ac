/*
 * Calls fetchProblemType on the owner's ProbelmTypeFetcher for each subscription to the Observable
 * from ProblemTypeFetcherImpl.fetch. Connectivity is checked first. A JobListResponse coded "0000"
 * is emitted and the stream completed, and any other outcome ends in an error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.JobListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmTypeFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class ProblemTypeSubscriber implements rx.Observable.OnSubscribe<JobListResponse> {
    final com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemTypeFetcher.ProblemTypeFetcherImpl owner;
    final ProbelmTypeFetcher.ProbelmTypeInput input;

    ProblemTypeSubscriber(com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemTypeFetcher.ProblemTypeFetcherImpl owner, ProbelmTypeFetcher.ProbelmTypeInput input) {
        this.owner = owner;
        this.input = input;
    }
    @Override
    public void call(rx.Subscriber<? super JobListResponse> subscriber) {
        // Without an active or connecting network, fetchProblemType is not called and
        // NoNetworkException is emitted.
        if (this.owner.isNetworkAvailable()) {
            try {
                // Blocks the subscribing thread until the reply arrives; each subscription sends
                // its own request.
                JobListResponse response = this.owner.typeFetcher.fetchProblemType(input);
                AppLog.logVerbose(" base object:" +response.getBaseObject());
                // "0000" marks success
                if (!response.getCode().equals("0000")) {
                    // Non-success codes end the stream without an item, passing the base object
                    // into the exception.
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    subscriber.onNext(response);
                    subscriber.onCompleted();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // All exceptions in the try, including those from logging or the code check, are
                // collapsed into NetworkFailureException after printing.
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
