/*
 * Submits an order comment, described by a ContractQueryInput, when the Observable from
 * ContractQuerySourceImpl.query is subscribed. Control passes from the source's network check to
 * its OrderCommentSubmitter, and then to a code check that picks success or error for the
 * subscriber.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderCommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class ContractQueryImplOnSubscribe implements Observable.OnSubscribe<BaseResult> {

    final ContractQuerySource.ContractQuerySourceImpl source;
    final OrderCommentSubmitter.ContractQueryInput query;

    ContractQueryImplOnSubscribe(ContractQuerySource.ContractQuerySourceImpl source, OrderCommentSubmitter.ContractQueryInput query) {
        this.source = source;
        this.query = query;
    }
    @Override
    public void call(Subscriber<? super BaseResult> subscriber) {
        // The network check comes first, so an offline device gets NoNetworkException and the
        // submitter is never reached.
        if (source.isNetworkAvailable()) {
            try {
                BaseResult response = source.fetcher.submitOrderComment(query);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
                // Success requires the code to equal "0000" exactly; a response with code "9999"
                // is reported as UnexpectedCodeException carrying its base object.
                if (!response.getCode().equals("0000")) {
                    subscriber.onError(new UnexpectedCodeException(response.getBaseObject()));
                } else {
                    // onNext comes before onCompleted, so the subscriber sees exactly one result
                    // and then completion.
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
