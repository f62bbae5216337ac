/*
 * Submits a contract query through a ContractQuerySource for an
 * OrderCommentSubmitter.ContractQueryInput. ObservableTask.execute subscribes on the executor,
 * observes on the provider's scheduler and keeps the subscription for cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractQuerySource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.OrderCommentSubmitter;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class FormTask  extends ObservableTask<OrderCommentSubmitter.ContractQueryInput> {
    private ContractQuerySource formRepo;

    public FormTask(TaskExecutor subscribeScheduler,
                    SchedulerProvider observeScheduler,
                    ContractQuerySource repo) {
        super(subscribeScheduler, observeScheduler);
        this.formRepo = repo;
    }

    /**
     * The implicit ObservableTask constructor supplies MyApp's data store and token holder as
     * schedulers.
     */
    public FormTask(ContractQuerySource repo) {
        this.formRepo = repo;
    }

    @Override
    protected Observable createObservable(OrderCommentSubmitter.ContractQueryInput params) {
        return formRepo.query(params);
    }

}
