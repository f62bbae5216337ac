/*
 * Wraps order comment submission in a deferred Observable. query hands the source and the
 * ContractQueryInput to ContractQueryImplOnSubscribe, which makes the network call on each
 * subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.BaseResult;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderCommentSubmitter;

import rx.Observable;

public interface ContractQuerySource {

    public Observable<BaseResult> query(OrderCommentSubmitter.ContractQueryInput query);

    public class ContractQuerySourceImpl extends BaseSource implements ContractQuerySource {

        /**
         * Read directly by ContractQueryImplOnSubscribe; the one-argument constructor leaves it
         * null.
         */
        OrderCommentSubmitter fetcher;

        ContractQuerySourceImpl(Context context) {
            super(context);
        }

        public ContractQuerySourceImpl(Context context, OrderCommentSubmitter fetcher) {
            super(context);
            this.fetcher = fetcher;
        }

        @Override
        public Observable<BaseResult> query(OrderCommentSubmitter.ContractQueryInput query) {
            return Observable.create(new ContractQueryImplOnSubscribe(this, query));
        }
    }

}
