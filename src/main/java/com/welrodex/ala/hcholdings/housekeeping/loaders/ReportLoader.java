/*
 * ObservableTask that forwards a ScoreRequest to ReportRequest.fetch and returns its Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ReportRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ScoreFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ReportLoader extends ObservableTask<ScoreFetcher.ScoreRequest>
{
    /**
     * Package-private, so same-package code can read or replace it.
     */
    ReportRequest source;

    public ReportLoader(TaskExecutor executor, SchedulerProvider schedulerProvider, ReportRequest source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * No executor or scheduler here; they are left to ObservableTask's no-argument constructor.
     */
    public ReportLoader(ReportRequest source)
    {
        this.source=source;
    }

    @Override
    protected Observable createObservable(ScoreFetcher.ScoreRequest request) {
        return source.fetch(request);
    }
}
