/*
 * Runs a parameterless NoArgFetchService as a raw ObservableTask: createObservable ignores its
 * request argument and returns service.fetch(), so the request value has no effect on what is
 * fetched.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.NoArgFetchService;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class EmptyActionLoader extends ObservableTask {
    NoArgFetchService service;

    public EmptyActionLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, NoArgFetchService service) {
        super(eventDistributer, uiActions);
        this.service= service;
    }



    /**
     * Relies on the base class's no-argument constructor for executor and scheduler.
     */
    public EmptyActionLoader(NoArgFetchService service) {
        this.service= service;
    }


    @Override
    protected Observable createObservable(Object request){
        return service.fetch();
    }
}
