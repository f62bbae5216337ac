/*
 * Fetches a staff list for a StaffListRequest via the StaffListFetcher of a StaffListSourceImpl
 * when subscribed. Offline subscribers get NoNetworkException and no request is made. Otherwise
 * the StaffRepoListResponse is emitted and completed when its code is "0000", and any other code
 * or thrown exception becomes an error.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.StaffRepoListResponse;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

import rx.Observable;
import rx.Subscriber;

class StaffListOnSubscribe implements Observable.OnSubscribe<StaffRepoListResponse> {

    final StaffListSource.StaffListSourceImpl source;
    /**
     * The request given to StaffListSource.fetchStaffList, shared by every subscription to the
     * same Observable.
     */
    final StaffListFetcher.StaffListRequest request;

    StaffListOnSubscribe(StaffListSource.StaffListSourceImpl source, StaffListFetcher.StaffListRequest request) {
        this.source = source;
        this.request = request;
    }


    @Override
    public void call(Subscriber<? super StaffRepoListResponse> subscriber) {
        if (source.isNetworkAvailable()) {
            try {
                // Runs synchronously on the subscribing thread, because call executes inside
                // subscribe unless a scheduler moves it elsewhere.
                StaffRepoListResponse response = source.staffListFetcher.fetchStaffList(request);
                AppLog.logVerbose(" base object:" + response.getBaseObject());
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
