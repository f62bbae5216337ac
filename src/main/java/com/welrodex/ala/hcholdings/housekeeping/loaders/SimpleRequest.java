/*
 * Raw ObservableTask that ignores its request and returns the Observable from SimpleFetchRequest's
 * no-argument fetch.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.SimpleFetchRequest;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class SimpleRequest extends ObservableTask {

    private SimpleFetchRequest source;

    public SimpleRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, SimpleFetchRequest source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Leaves executor and scheduler to ObservableTask's no-argument constructor rather than taking
     * them explicitly.
     */
    public SimpleRequest( SimpleFetchRequest source)
    {
        this.source=source;
    }

    @Override
    protected Observable createObservable(Object o) {
        return source.fetch();
    }
}
