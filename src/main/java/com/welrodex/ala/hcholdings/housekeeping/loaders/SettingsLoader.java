/*
 * Passes an id string to IdQuerySource.fetchById and returns the observable as the
 * ObservableTask<String> result; the one-argument constructor leaves executor and scheduler to the
 * base class's no-argument constructor.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.IdQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class SettingsLoader extends ObservableTask<String> {
    IdQuerySource service;

    public SettingsLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, IdQuerySource service) {
        super(eventDistributer, uiActions);
        this.service=service;
    }

    public SettingsLoader(IdQuerySource service) {
        this.service=service;
    }

    @Override
    protected Observable createObservable(String id){
        return service.fetchById(id);
    }
}
