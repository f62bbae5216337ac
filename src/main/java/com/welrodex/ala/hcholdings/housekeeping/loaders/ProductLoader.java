/*
 * Adapts RequestFetchService to ObservableTask for SendCodeContract.SendCodeParams:
 * createObservable forwards the params to fetch and returns the observable unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.RequestFetchService;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.SendCodeContract;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class ProductLoader extends ObservableTask<SendCodeContract.SendCodeParams> {
    private RequestFetchService service;

    /**
     * Sets no service, so a subclass must assign it before createObservable is used.
     */
    protected ProductLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions) {
        super(eventDistributer, uiActions);

    }

    public ProductLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, RequestFetchService service) {
        super(eventDistributer, uiActions);
        this.service = service;
    }

    /**
     * Uses MyApp's data store and token holder as executor and scheduler, so only the service must
     * be supplied.
     */
    public ProductLoader( RequestFetchService service) {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service = service;
    }


    @Override
    protected Observable createObservable(SendCodeContract.SendCodeParams request){

        return service.fetch(request);
    }
}
