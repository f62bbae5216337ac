/*
 * Sends StatusParams.PayRequestParams to a StatusRequest fetcher and returns its Observable.
 * ObservableTask.execute subscribes it on the executor and observes it on the provider's
 * scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.StatusRequest;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StatusParams;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ProfileTask extends ObservableTask<StatusParams.PayRequestParams> {

    StatusRequest profileRepo;
    /**
     * With no explicit super call, both schedulers come from MyApp through ObservableTask's
     * default constructor.
     */
    public ProfileTask(StatusRequest repo){
        this.profileRepo = repo;
    }


    public ProfileTask(TaskExecutor subscribeScheduler,
                    SchedulerProvider observeScheduler, StatusRequest repo){
        super(subscribeScheduler, observeScheduler);
        this.profileRepo = repo;
    }


    @Override
    protected Observable createObservable(StatusParams.PayRequestParams securityContract) {
        // The parameters pass through unchanged.
        return profileRepo.fetch(securityContract);
    }
}
