/*
 * Fetches one staff page per subscription through the StaffPageFetcher of its
 * HomeAccountRequestImpl and reports the outcome. It signals NoNetworkException when offline and
 * UnexpectedCodeException, labelled "home_AccountSource", for a code other than "0000". Anything
 * thrown becomes NetworkFailureException; otherwise it emits one PickStaffPageRet followed by
 * completion.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.PickStaffPageRet;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NetworkFailureException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.NoNetworkException;
import com.welrodex.ala.hcholdings.housekeeping.exceptions.UnexpectedCodeException;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffPageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.utils.AppLog;

class HomeAccountSubscriber implements rx.Observable.OnSubscribe<PickStaffPageRet>{
        final HomeAccountRequest.HomeAccountRequestImpl source;
        /**
         * The page request, passed unchanged to params.fetch on every subscription.
         */
        final StaffPageFetcher.StaffPageRequest callback;
        HomeAccountSubscriber(HomeAccountRequest.HomeAccountRequestImpl source, StaffPageFetcher.StaffPageRequest callback) {
            this.source= source;
            this.callback = callback;
        }

        @Override
        public void call(rx.Subscriber<? super PickStaffPageRet> subscriber) {
            if(source.isNetworkAvailable()){
                try {
                    PickStaffPageRet ret= source.params.fetch(callback);
                    // Dereferences ret, so a null result is turned into NetworkFailureException by
                    // the catch rather than reaching onNext.
                    AppLog.logVerbose(" base object:" + ret.getBaseObject());
                    if(!ret.getCode().equals("0000")){
                        // Passes the result's base object and a fixed label string; no onNext
                        // precedes this error.
                        subscriber.onError(new UnexpectedCodeException(ret.getBaseObject(),"home_AccountSource"));
                    }else{
                        subscriber.onNext(ret);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(new NetworkFailureException());
                }
            }else{
                subscriber.onError(new NoNetworkException());
            }
        }
    }
