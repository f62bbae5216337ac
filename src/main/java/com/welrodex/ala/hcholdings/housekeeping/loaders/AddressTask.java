/*
 * Fetches address data by handing a ServiceRequest.AddressRequest to a ServiceFetcher.
 * ObservableTask.execute then subscribes the returned Observable on the task executor and delivers
 * results on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ServiceFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceRequest;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class AddressTask extends ObservableTask<ServiceRequest.AddressRequest> {

    ServiceFetcher addressRepo;

    public AddressTask(TaskExecutor subscribeScheduler,
                         SchedulerProvider observeScheduler,
                         ServiceFetcher repo){
        super(subscribeScheduler, observeScheduler);
        this.addressRepo = repo;
    }

    /**
     * With no explicit super call, this runs ObservableTask's no-argument constructor, which takes
     * both schedulers from MyApp.
     */
    public AddressTask(ServiceFetcher repo){
        this.addressRepo = repo;
    }

    @Override
    protected Observable createObservable(ServiceRequest.AddressRequest addressRequest) {
        // The request reaches fetch unchanged.
        return addressRepo.fetch(addressRequest);
    }
}
