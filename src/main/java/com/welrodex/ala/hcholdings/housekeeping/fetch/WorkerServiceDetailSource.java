/*
 * Exposes the worker service detail lookup as a deferred Observable. loadServiceDetail passes the
 * source and the input to WorkerServiceDetailOnSubscribe, which uses this source's fetcher and
 * network check on each subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.fetch;

import android.content.Context;

import com.welrodex.ala.hcholdings.housekeeping.data.netTransmissionObjects.WorkerServiceDetailResponse;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;

import rx.Observable;

public interface WorkerServiceDetailSource {

    /**
     * Despite its name, itemId is a WorkerServiceDetailInput, and it is forwarded unchanged to
     * fetchServiceDetail.
     */
    public Observable<WorkerServiceDetailResponse> loadServiceDetail(WorkerServiceDetailFetcher.WorkerServiceDetailInput itemId);

    public class WorkerServiceDetailSourceImpl extends BaseSource implements WorkerServiceDetailSource {

        WorkerServiceDetailFetcher fetcher;

        /**
         * Leaves fetcher null, so a subscription ends in NetworkFailureException unless package
         * code assigns it.
         */
        WorkerServiceDetailSourceImpl(Context context) {
            super(context);
        }

        public WorkerServiceDetailSourceImpl(Context context, WorkerServiceDetailFetcher fetcher) {
            super(context);
            this.fetcher = fetcher;
        }
        @Override
        public Observable<WorkerServiceDetailResponse> loadServiceDetail(WorkerServiceDetailFetcher.WorkerServiceDetailInput itemId) {
            return Observable.create(new WorkerServiceDetailOnSubscribe(this, itemId));
        }
    }
}
