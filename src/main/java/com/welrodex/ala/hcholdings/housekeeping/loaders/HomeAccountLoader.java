/*
 * ObservableTask that hands a StaffPageRequest to a HomeAccountRequest fetch and returns the
 * resulting Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.HomeAccountRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffPageFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class HomeAccountLoader extends ObservableTask<StaffPageFetcher.StaffPageRequest>
{
    /**
     * Package-private field, reachable from other classes in loaders.
     */
    HomeAccountRequest source;

    public HomeAccountLoader(TaskExecutor executor, SchedulerProvider schedulerProvider, HomeAccountRequest source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Sets only the source, leaving executor and scheduler to ObservableTask's no-argument
     * constructor.
     */
    public HomeAccountLoader(HomeAccountRequest source)
    {
        this.source=source;
    }
    @Override
    protected Observable createObservable(StaffPageFetcher.StaffPageRequest request) {
        return source.fetch(request);
    }
}
