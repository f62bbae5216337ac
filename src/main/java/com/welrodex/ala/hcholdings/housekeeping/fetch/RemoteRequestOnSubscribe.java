/*
 * Fetches company or shop details when subscribed to and turns the outcome into Rx signals. The
 * call method checks the owner's network state, sends the CompanyRequest through the owner's
 * CompanyContract service, and emits the ShopDetailRet and completion only when the reply code
 * marks success. Otherwise it raises one error: NoNetworkException when offline,
 * UnexpectedCodeException for a bad code, or NetworkFailureException for any exception.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.ShopDetailRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class RemoteRequestOnSubscribe implements Observable.OnSubscribe<ShopDetailRet> {
    final  RemoteRequestSource.RemoteRequestSourceImpl owner;
    /**
     * Named by its full class name because this file does not import CompanyContract; it is sent
     * unchanged on every subscription.
     */
    final com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract.CompanyRequest request;

    RemoteRequestOnSubscribe(RemoteRequestSource.RemoteRequestSourceImpl owner, com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract.CompanyRequest request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void call(Subscriber<? super ShopDetailRet> subscriber) {
        // Without network the service is never called.
        if (owner.isNetworkAvailable()) {
            try {
                // A null reply fails at the log line just below, and the catch reports it as a
                // network failure.
                ShopDetailRet ret = owner.service.fetchCompany(request);
                AppLog.logVerbose(" base object:" + ret.getBaseObject());
                // "0000" is the server's success code
                if (!ret.getCode().equals("0000")) {
                    // The exception keeps the reply's base object along with a fixed tag string
                    // passed as the second argument.
                    subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(), "Company_SourceImp"));
                } else {
                    // Exactly one value is emitted, then completion; downstream operators can rely
                    // on a single-item stream.
                    subscriber.onNext(ret);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                // All exceptions, including ones from a null code, are printed and then reported
                // only as NetworkFailureException.
                e.printStackTrace();
                subscriber.onError(new NetworkFailureException());
            }
        } else {
            subscriber.onError(new NoNetworkException());
        }
    }
}
