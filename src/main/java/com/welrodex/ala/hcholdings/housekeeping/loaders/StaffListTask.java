/*
 * Loads a staff list from a StaffListSource for a StaffListFetcher.StaffListRequest.
 * ObservableTask subscribes on the executor, delivers on the provider's scheduler and holds the
 * subscription for cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.StaffListSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.StaffListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class StaffListTask extends ObservableTask<StaffListFetcher.StaffListRequest> {

    StaffListSource staffListRepo;

    public StaffListTask(TaskExecutor subscribeScheduler,
                         SchedulerProvider observeScheduler,
                         StaffListSource repo){
        super(subscribeScheduler, observeScheduler);
        this.staffListRepo = repo;
    }

    /**
     * With no explicit super call, both schedulers come from MyApp.
     */
    public StaffListTask(StaffListSource repo){
        this.staffListRepo = repo;
    }

    @Override
    protected Observable createObservable(StaffListFetcher.StaffListRequest staffListRequest) {
        // The request is passed through without checks.
        return staffListRepo.fetchStaffList(staffListRequest);
    }
}
