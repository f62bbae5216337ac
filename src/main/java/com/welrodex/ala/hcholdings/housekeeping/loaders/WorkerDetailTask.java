/*
 * Loads worker service detail from a WorkerServiceDetailSource for a
 * WorkerServiceDetailFetcher.WorkerServiceDetailInput. ObservableTask.execute subscribes the
 * result on the executor, observes it on the provider's scheduler and keeps the subscription for
 * cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.WorkerServiceDetailSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.WorkerServiceDetailFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class WorkerDetailTask extends ObservableTask<WorkerServiceDetailFetcher.WorkerServiceDetailInput> {
    private WorkerServiceDetailSource workerRepo;

    public WorkerDetailTask(TaskExecutor subscribeScheduler,
                    SchedulerProvider observeScheduler,
                    WorkerServiceDetailSource repo) {
        super(subscribeScheduler, observeScheduler);
        this.workerRepo = repo;
    }

    /**
     * With no explicit super call, ObservableTask's default constructor takes both schedulers from
     * MyApp.
     */
    public WorkerDetailTask(WorkerServiceDetailSource repo) {
        this.workerRepo = repo;
    }

    @Override
    protected Observable createObservable(WorkerServiceDetailFetcher.WorkerServiceDetailInput code) {
        // The input is forwarded without checks.
        return workerRepo.loadServiceDetail(code);
    }

}
