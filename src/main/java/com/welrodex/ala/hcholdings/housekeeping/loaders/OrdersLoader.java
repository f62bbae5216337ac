/*
 * Adapts RemoteRequestSource to ObservableTask for CompanyContract.CompanyRequest values:
 * createObservable passes the request to fetch and returns its observable unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.RemoteRequestSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.CompanyContract;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class OrdersLoader extends ObservableTask<CompanyContract.CompanyRequest>{
    RemoteRequestSource service;

    /**
     * Leaves service null; only usable by a subclass that assigns it before createObservable runs.
     */
    protected OrdersLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions) {
        super(eventDistributer, uiActions);
    }

    public OrdersLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, RemoteRequestSource service) {
        super(eventDistributer, uiActions);
        this.service=service;
    }

    /**
     * Fills the executor and scheduler slots with MyApp's data store and token holder, so callers
     * need only the service.
     */
    public OrdersLoader(RemoteRequestSource service) {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service=service;
    }


    @Override
    protected Observable createObservable(CompanyContract.CompanyRequest request){
        return service.fetch(request);
    }
}
