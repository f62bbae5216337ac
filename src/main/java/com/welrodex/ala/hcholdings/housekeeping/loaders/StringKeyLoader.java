/*
 * Loads the home account for an id string via HomeAccountSource.loadAccount, returning the raw
 * account observable; LogoUpdater calls the same source method but maps the result further.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.HomeAccountSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class StringKeyLoader extends ObservableTask<String> {

    private HomeAccountSource service;

    /**
     * Leaves service null; a subclass must set it before createObservable runs.
     */
    protected StringKeyLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions) {
        super(eventDistributer, uiActions);

    }

    protected StringKeyLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, HomeAccountSource service) {
        super(eventDistributer, uiActions);
        this.service=service;
    }

    /**
     * The only public constructor; wires executor and scheduler from MyApp's data store and token
     * holder.
     */
    public StringKeyLoader(HomeAccountSource service) {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service=service;
    }


    @Override
    protected Observable createObservable(String id){

        return service.loadAccount(id);

    }
}
