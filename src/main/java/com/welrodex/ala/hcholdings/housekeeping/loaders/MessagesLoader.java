/*
 * Adapts DetailSource to ObservableTask for GiftCardFetcher.GiftCardInput requests:
 * createObservable calls fetchDetail with the input and returns the observable unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GiftCardFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class MessagesLoader extends ObservableTask<GiftCardFetcher.GiftCardInput> {
    DetailSource service;

    public MessagesLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, DetailSource service) {
        super(eventDistributer, uiActions);
        this.service = service;
    }

    /**
     * Uses the base class's no-argument constructor, so no executor or scheduler is supplied here.
     */
    public MessagesLoader(DetailSource service) {
        this.service = service;
    }

    @Override
    protected Observable createObservable(GiftCardFetcher.GiftCardInput giftCardRequest){

        return service.fetchDetail(giftCardRequest);
    }
}
