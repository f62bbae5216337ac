/*
 * ObservableTask that passes a TypedRequest to OrderDetailRequest.fetch and returns the
 * Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.OrderDetailRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.TypedFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class OrderDetailLoader extends ObservableTask<TypedFetcher.TypedRequest> {
    private OrderDetailRequest source;

    /**
     * Both protected constructors serve subclasses; this one leaves source null, so
     * createObservable must be overridden.
     */
    protected OrderDetailLoader(TaskExecutor executor, SchedulerProvider schedulerProvider) {
        super(executor, schedulerProvider);
    }

    protected OrderDetailLoader(TaskExecutor executor, SchedulerProvider schedulerProvider, OrderDetailRequest source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * The only public constructor takes executor and scheduler provider from MyApp's data store
     * and token holder, so outside callers cannot inject their own.
     */
    public OrderDetailLoader(OrderDetailRequest source)
    {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.source=source;
    }
    @Override
    protected Observable createObservable(TypedFetcher.TypedRequest request) {
        return source.fetch(request);
    }
}
