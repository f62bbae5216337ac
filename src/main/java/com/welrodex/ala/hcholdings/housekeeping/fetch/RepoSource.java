/*
 * Wraps a contact request in an Observable of BaseResult. RepoSourceImpl holds a ContactFetcher
 * and BaseSource's context, while ContractQueryOnSubscribe does the work when subscribed.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ContactFetcher;

import rx.Observable;

public interface RepoSource {

    Observable<BaseResult> fetch(ContactFetcher.ContactRequest contactRequest);

    class RepoSourceImpl extends BaseSource implements RepoSource {

        ContactFetcher repoFetcher;

        /**
         * Sets no ContactFetcher, so repoFetcher stays null for sources built this way.
         */
        RepoSourceImpl(Context context) {
            super(context);
        }

        public RepoSourceImpl(Context context, ContactFetcher repoFetcher) {
            super(context);
            this.repoFetcher = repoFetcher;
        }

        @Override
        public Observable<BaseResult> fetch(ContactFetcher.ContactRequest contactRequest) {
            // The same contactRequest object is held for every subscription to the returned
            // Observable.
            return Observable.create(new ContractQueryOnSubscribe(this, contactRequest));
        }
    }


}
