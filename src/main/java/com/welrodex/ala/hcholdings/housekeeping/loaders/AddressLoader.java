/*
 * Bridges an ItemSource into ObservableTask for GetuiInfoInput requests: createObservable passes
 * the input to fetchItem and returns its observable as is. The three-argument constructor supplies
 * executor and scheduler to the base class; the one-argument one relies on the base class's
 * no-argument constructor.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ItemSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.GetuiInfoFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class AddressLoader  extends ObservableTask<GetuiInfoFetcher.GetuiInfoInput>{

    private ItemSource service;


    public AddressLoader(TaskExecutor eventDistributer, SchedulerProvider uiActions,ItemSource service){
        super(eventDistributer,uiActions);
        this.service=service;
    }

    public AddressLoader(ItemSource fetcher){

        this.service=fetcher;
    }



    @Override
    protected Observable createObservable(GetuiInfoFetcher.GetuiInfoInput input){
        return service.fetchItem(input);
    }
}
