/*
 * Runs AppInfoSource.fetchAppInfo as an ObservableTask<Object>: the request passed to
 * createObservable is ignored, so every execution makes the same call; the one-argument
 * constructor relies on the base class's no-argument constructor.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.AppInfoSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class VoidLoader extends ObservableTask<Object> {
    AppInfoSource service;

    public VoidLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, AppInfoSource service) {
        super(eventDistributer, uiActions);
        this.service= service;
    }



    public VoidLoader(AppInfoSource service) {
        this.service= service;
    }


    @Override
    protected Observable createObservable(Object request){
        return service.fetchAppInfo();
    }
}
