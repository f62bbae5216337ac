/*
 * Passes a keyword string to KeyedFetchService.fetch and returns the resulting observable as an
 * ObservableTask<String>; the one-argument constructor relies on the base class's no-argument
 * constructor for executor and scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.KeyedFetchService;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ParamStringLoader extends ObservableTask<String> {
    KeyedFetchService service;
    public ParamStringLoader(KeyedFetchService service){ this.service=service;}
    public ParamStringLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, KeyedFetchService service) {
        super(eventDistributer, uiActions);
        this.service= service;
    }

    @Override
    protected Observable createObservable(String keyword){
        return service.fetch(keyword);
    }
}
