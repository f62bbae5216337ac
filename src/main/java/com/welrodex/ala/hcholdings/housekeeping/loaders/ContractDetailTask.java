/*
 * Fetches service status through a ContractSource2 for a
 * ServiceStatusFetcher.ServiceStatusRequest. ObservableTask.execute subscribes on the executor and
 * delivers on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractSource2;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ServiceStatusFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;


public class ContractDetailTask extends ObservableTask<ServiceStatusFetcher.ServiceStatusRequest> {

    private ContractSource2 contractRepo;

    /**
     * This is the public entry point; the implicit base constructor takes both schedulers from
     * MyApp.
     */
    public ContractDetailTask(ContractSource2 repo) {
        this.contractRepo = repo;
    }

    /**
     * Package-private, so only code in this package can inject its own executor and scheduler
     * provider.
     */
    ContractDetailTask(TaskExecutor subscribeScheduler,
                              SchedulerProvider observeScheduler, ContractSource2 repo) {
        super(subscribeScheduler, observeScheduler);

        this.contractRepo = repo;
    }

    @Override
    protected rx.Observable createObservable(ServiceStatusFetcher.ServiceStatusRequest contractId) {
        return contractRepo.fetch(contractId);
    }
}
