/*
 * ObservableTask that passes an OrderIdRequest to RecordQuery.query and returns that Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.RecordQuery;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderIdFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class RecordQueryRequest extends ObservableTask<OrderIdFetcher.OrderIdRequest>
{
    private RecordQuery source;

    /**
     * For subclasses; source is private and stays null, so createObservable must be overridden on
     * this path.
     */
    protected RecordQueryRequest(TaskExecutor executor, SchedulerProvider schedulerProvider) {
        super(executor, schedulerProvider);
    }

    protected RecordQueryRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, RecordQuery source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * The only public constructor uses MyApp's data store as executor and its token holder as
     * scheduler provider, so callers pass just the source.
     */
    public RecordQueryRequest(RecordQuery source)
    {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.source=source;
    }
    @Override
    protected Observable createObservable(OrderIdFetcher.OrderIdRequest request) {
        return source.query(request);
    }

}
