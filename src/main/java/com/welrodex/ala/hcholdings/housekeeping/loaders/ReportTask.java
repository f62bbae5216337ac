/*
 * Fetches a report through ContractSource.fetchContract for a ReportContract.ReportRequest.
 * ObservableTask handles the executor, the delivery scheduler and cancellation.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ReportContract;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ReportTask extends ObservableTask<ReportContract.ReportRequest> {

    private ContractSource reportRepo;

    public ReportTask(TaskExecutor subscribeScheduler,
                        SchedulerProvider observeScheduler,
                        ContractSource repo) {
        super(subscribeScheduler, observeScheduler);
        this.reportRepo = repo;
    }


    /**
     * With no explicit super call, the base class takes MyApp's data store and token holder as its
     * schedulers.
     */
    public ReportTask(ContractSource repo){
        this.reportRepo = repo;
    }

    @Override
    protected Observable createObservable(ReportContract.ReportRequest reportRequest) {
        // The request is passed on unchanged.
        return reportRepo.fetchContract(reportRequest);
    }
}
