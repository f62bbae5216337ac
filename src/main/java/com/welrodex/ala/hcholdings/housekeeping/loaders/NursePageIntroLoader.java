/*
 * Raw ObservableTask that discards its request and returns the Observable from
 * NursePageIntroRequest.fetch.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.NursePageIntroRequest;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class NursePageIntroLoader extends ObservableTask {
    private NursePageIntroRequest source;

    /**
     * For subclasses; source stays null, so createObservable would need overriding on this path.
     */
    protected NursePageIntroLoader(TaskExecutor executor, SchedulerProvider schedulerProvider) {
        super(executor, schedulerProvider);
    }

    public NursePageIntroLoader(TaskExecutor executor, SchedulerProvider schedulerProvider, NursePageIntroRequest source) {
        super(executor, schedulerProvider);
        this.source = source;
    }


    /**
     * Leaves executor and scheduler to ObservableTask's no-argument constructor.
     */
    public NursePageIntroLoader(NursePageIntroRequest source)
    {
        this.source=source;
    }

    @Override
    protected Observable createObservable(Object mt) {
        return source.fetch();

    }
}
