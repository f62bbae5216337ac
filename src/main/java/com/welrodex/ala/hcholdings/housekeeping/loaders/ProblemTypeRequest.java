/*
 * ObservableTask that sends a ProbelmTypeInput to ProblemTypeFetcher.fetch and returns the
 * resulting Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ProblemTypeFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ProbelmTypeFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ProblemTypeRequest extends ObservableTask<ProbelmTypeFetcher.ProbelmTypeInput>
{
    /**
     * The fetch-package ProblemTypeFetcher does the work; the contracts-package ProbelmTypeFetcher
     * only supplies the input type.
     */
    private ProblemTypeFetcher source;

    public ProblemTypeRequest(TaskExecutor executor, SchedulerProvider schedulerProvider,ProblemTypeFetcher source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Only the source is set; the rest is left to ObservableTask's no-argument constructor.
     */
    public ProblemTypeRequest(ProblemTypeFetcher source)
    {
        this.source=source;
    }
    @Override
    protected Observable createObservable(ProbelmTypeFetcher.ProbelmTypeInput probelmTypeInput) {
        return source.fetch(probelmTypeInput);
    }
}
