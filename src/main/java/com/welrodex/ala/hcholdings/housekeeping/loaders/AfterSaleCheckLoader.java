/*
 * Wraps CheckAfterSaleService as an ObservableTask keyed by CheckAfterSaleInput; createObservable
 * forwards the input to fetch and returns the service's observable without adding operators.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.CheckAfterSaleService;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CheckAfterSaleFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class AfterSaleCheckLoader extends ObservableTask<CheckAfterSaleFetcher.CheckAfterSaleInput>{
    private CheckAfterSaleService service;

    public AfterSaleCheckLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, CheckAfterSaleService service){
        super(eventDistributer, uiActions);
        this.service=service;
    }

    /**
     * Implicitly calls the base class's no-argument constructor, so no executor or scheduler is
     * passed from here.
     */
    public AfterSaleCheckLoader(CheckAfterSaleService service){
        this.service=service;
    }

    @Override
    protected Observable createObservable(CheckAfterSaleFetcher.CheckAfterSaleInput input) {
        return service.fetch(input);
    }
}
