/*
 * Unpacks an AddressListRequest into its user id and page and asks RecordSource.fetchRecord for
 * that page, returning the observable as the ObservableTask result. Only the one-argument
 * constructor is public, so code outside the package and its subclasses builds it with MyApp's
 * data store and token holder.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.RecordSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.AddressFetcher2;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class PairLoader extends ObservableTask<AddressFetcher2.AddressListRequest> {
    private RecordSource service;
    /**
     * Leaves service null; a subclass must assign it before createObservable runs.
     */
    protected PairLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions) {
        super(eventDistributer, uiActions);
    }

    protected PairLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, RecordSource service) {
        super(eventDistributer, uiActions);
        this.service = service;
    }

    public PairLoader(RecordSource service) {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service = service;
    }

    @Override
    protected Observable createObservable(AddressFetcher2.AddressListRequest request){
        // request must be non-null since its fields are read directly; user id comes before page.
        return service.fetchRecord(request.userId, request.page);
    }
}
