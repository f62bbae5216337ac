/*
 * Wraps an AccountFetcher so a ResetContracts.ResetRequest can run through ObservableTask.execute.
 * createObservable returns the fetcher's Observable, and the base class subscribes it on the
 * executor and observes it on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.AccountFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class AttendanceTask extends ObservableTask<ResetContracts.ResetRequest> {

    private AccountFetcher attendanceRepo;

    /**
     * Sets only the schedulers; attendanceRepo keeps its default value with this constructor.
     */
    protected AttendanceTask(TaskExecutor subscribeScheduler,
                         SchedulerProvider observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    public AttendanceTask(TaskExecutor subscribeScheduler,
                        SchedulerProvider observeScheduler,
                        AccountFetcher repo) {
        super(subscribeScheduler, observeScheduler);
        this.attendanceRepo = repo;
    }

    public AttendanceTask(AccountFetcher repo) {
        // Passes MyApp's data store and token holder explicitly, the same pair ObservableTask's
        // no-argument constructor would pick.
        super(MyApp.getDataStore(),
                MyApp.getTokenHolder());
        this.attendanceRepo = repo;
    }

    @Override
    protected Observable createObservable(ResetContracts.ResetRequest request) {
        return attendanceRepo.fetch(request);
    }

}
