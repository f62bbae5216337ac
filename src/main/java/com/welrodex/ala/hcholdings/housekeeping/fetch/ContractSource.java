/*
 * Wraps report submission in an Observable. fetchContract binds the request and this source, which
 * holds the context and the ReportContract service, into a ContractOnSubscribe, so the report is
 * sent on each subscription rather than when the method is called.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReportContract;

import rx.Observable;

public interface ContractSource {
    Observable<BaseResult> fetchContract(ReportContract.ReportRequest comment);
    class ContractSourceImpl extends BaseSource implements ContractSource{
       ReportContract service;
        /**
         * Leaves service null. Any Observable from this instance then fails with
         * NetworkFailureException once the network check passes, until service is set.
         */
        ContractSourceImpl(Context p){
            super(p);
        }

        public ContractSourceImpl(Context p, ReportContract service) {
            super(p);
            this.service = service;
        }

        @Override
        public Observable<BaseResult> fetchContract(final ReportContract.ReportRequest comment) {
            // Returns at once without any network activity; the work runs when a subscriber
            // attaches.
            return Observable.create(new ContractOnSubscribe(this,comment));
        }


    }
}
