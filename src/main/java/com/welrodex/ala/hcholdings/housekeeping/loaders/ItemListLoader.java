/*
 * ObservableTask that routes a BalanceRequest to an ItemListRequest source and returns its
 * Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemListRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BalanceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ItemListLoader extends ObservableTask<BalanceFetcher.BalanceRequest> {
    /**
     * Package-private, so same-package classes can read or replace it.
     */
    ItemListRequest source;

    public ItemListLoader(TaskExecutor executor, SchedulerProvider schedulerProvider, ItemListRequest source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Leaves executor and scheduler to ObservableTask's no-argument constructor instead of taking
     * them.
     */
    public ItemListLoader(ItemListRequest source)
    {
        this.source=source;
    }

    @Override
    protected Observable createObservable(BalanceFetcher.BalanceRequest request) {
        return source.fetch(request);
    }
}
