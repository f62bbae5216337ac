/*
 * Adapts DetailFetchRequest to ObservableTask for ServiceListFetcher.ServiceListRequest values:
 * createObservable passes the request to fetch and returns its observable unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailFetchRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class SubmissionLoader extends ObservableTask<ServiceListFetcher.ServiceListRequest>{
    DetailFetchRequest service;

    public SubmissionLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, DetailFetchRequest  service) {
        super(eventDistributer, uiActions);
        this.service = service;
    }

    /**
     * Takes executor and scheduler from MyApp's data store and token holder, so callers supply
     * only the service; the three-argument constructor accepts explicit ones instead.
     */
    public SubmissionLoader(DetailFetchRequest  service) {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service = service;
    }

    @Override
    protected Observable createObservable(ServiceListFetcher.ServiceListRequest request){
        return service.fetch(request);
    }
}
