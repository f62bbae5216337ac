/*
 * ObservableTask that hands a ProbelmResolveInput to ProblemResolveFetcher.fetch and returns its
 * Observable unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemResolveFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmResolveFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ProblemResolveRequest extends ObservableTask<ProbelmResolveFetcher.ProbelmResolveInput>{
    /**
     * This fetcher from the fetch package does the work; the contracts-package
     * ProbelmResolveFetcher only supplies the input type.
     */
    private ProblemResolveFetcher source;

    public ProblemResolveRequest(TaskExecutor executor, SchedulerProvider schedulerProvider,ProblemResolveFetcher source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Executor and scheduler are left to ObservableTask's no-argument constructor.
     */
    public ProblemResolveRequest(ProblemResolveFetcher source)
    {
        this.source=source;
    }

    @Override
    protected Observable createObservable(ProbelmResolveFetcher.ProbelmResolveInput probelmResolveInput) {
        return source.fetch(probelmResolveInput);
    }

}
