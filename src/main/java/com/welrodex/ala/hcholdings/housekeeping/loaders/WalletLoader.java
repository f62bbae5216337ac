/*
 * Adapts CommentSource to ObservableTask for FindContract.Request values: createObservable hands
 * the request to fetchComments and returns that observable unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.CommentSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.FindContract;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class WalletLoader extends ObservableTask<FindContract.Request>{
    /**
     * Package-private, so classes in this package can read or swap it.
     */
    CommentSource service;

    public WalletLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions, CommentSource service) {
        super(eventDistributer, uiActions);
        this.service = service;
    }

    /**
     * Supplies MyApp's data store and token holder as executor and scheduler, so only the service
     * must be given.
     */
    public WalletLoader( CommentSource service) {
        super(MyApp.getDataStore(), MyApp.getTokenHolder());
        this.service = service;
    }



    @Override
    protected Observable createObservable(FindContract.Request request){

        return service.fetchComments(request);
    }
}
