/*
 * Raw ObservableTask that ignores its request and returns the Observable from ProfileSource.load.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ProfileSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ProfileRequest extends ObservableTask
{
    private ProfileSource source;


    /**
     * Leaves executor and scheduler to ObservableTask's no-argument constructor; the other
     * constructor takes them explicitly.
     */
    public ProfileRequest(ProfileSource source)
    {
        this.source=source;
    }


    public ProfileRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, ProfileSource source) {
        super(executor, schedulerProvider);
        this.source=source;
    }

    @Override
    protected Observable createObservable(Object request) {
        return source.load();
    }
}
