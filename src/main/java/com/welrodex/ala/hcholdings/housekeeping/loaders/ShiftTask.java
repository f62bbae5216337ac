/*
 * Passes a BackResetContracts.BackResetRequest to a SessionFetcher and returns its Observable.
 * ObservableTask.execute subscribes it on the executor, observes it on the provider's scheduler
 * and stores the subscription so cancel can stop it.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.SessionFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.BackResetContracts;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class ShiftTask extends ObservableTask<BackResetContracts.BackResetRequest> {


    private SessionFetcher shiftRepo;

    /**
     * Sets only the schedulers; shiftRepo keeps its default value.
     */
    protected ShiftTask(TaskExecutor subscribeScheduler,
                         SchedulerProvider observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    public ShiftTask(TaskExecutor subscribeScheduler,
                        SchedulerProvider observeScheduler,
                        SessionFetcher repo) {
        super(subscribeScheduler, observeScheduler);
        this.shiftRepo = repo;
    }

    public ShiftTask(SessionFetcher repo) {
        // Explicitly passes MyApp's data store and token holder, the same pair the base
        // no-argument constructor would use.
        super(MyApp.getDataStore(),
                MyApp.getTokenHolder());
        this.shiftRepo = repo;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    protected Observable createObservable(BackResetContracts.BackResetRequest request) {
        // The request is forwarded unchanged.
        return shiftRepo.fetch(request);
    }
}
