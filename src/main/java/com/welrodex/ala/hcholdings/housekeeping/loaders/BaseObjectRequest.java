/*
 * ObservableTask whose createObservable ignores the request object and returns the Observable from
 * the BaseObjectSource's no-argument fetch.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.BaseObjectSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class BaseObjectRequest extends ObservableTask<Object> {
    BaseObjectSource source;

    public BaseObjectRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, BaseObjectSource source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Sets only the source; executor and scheduler are left to ObservableTask's no-argument
     * constructor.
     */
    public BaseObjectRequest(BaseObjectSource source)
    {
        this.source=source;
    }
    @Override
    protected Observable createObservable(Object request) {
        return source.fetch();
    }

}
