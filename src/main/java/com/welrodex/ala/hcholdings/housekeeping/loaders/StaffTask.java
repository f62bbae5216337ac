/*
 * Runs a StaffRepo.StaffOperation against a StaffSource and hands back its Observable.
 * ObservableTask.execute schedules it on the executor and observes it on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffRepo;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class StaffTask extends ObservableTask<StaffRepo.StaffOperation> {

    private StaffSource staffRepo;

    public StaffTask(TaskExecutor subscribeScheduler,
                       SchedulerProvider observeScheduler,
                       StaffSource repo) {
        super(subscribeScheduler, observeScheduler);
        this.staffRepo = repo;
    }


    /**
     * Relies on ObservableTask's no-argument constructor, which reads both schedulers from MyApp.
     */
    public StaffTask(StaffSource repo){
        this.staffRepo = repo;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected Observable createObservable(StaffRepo.StaffOperation operation) {
        // The operation object is forwarded as is.
        return staffRepo.fetch(operation);
    }
}
