/*
 * Fetches an account for a request string through AccountSource.fetchAccount and returns that
 * observable as the ObservableTask result.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.AccountSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class TokenLoader extends ObservableTask<String> {

    private AccountSource service;

    /**
     * Leaves service null; a subclass must assign it before createObservable is called.
     */
    protected TokenLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions) {
        super(eventDistributer, uiActions);
    }

    protected TokenLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, AccountSource service) {
        super(eventDistributer, uiActions);
        this.service=service;
    }

    /**
     * Only public constructor; executor and scheduler come from MyApp's data store and token
     * holder.
     */
    public TokenLoader(AccountSource service) {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service=service;
    }


    @Override
    protected Observable createObservable(String request){
        return service.fetchAccount(request);
    }
}
