/*
 * ObservableTask that sends a ContactRequest to a RepoSource and returns the Observable that fetch
 * produces.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.RepoSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ContactFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ContractRequest extends ObservableTask<ContactFetcher.ContactRequest>
{
    /**
     * Package-private, so other classes in loaders can read or replace the source after
     * construction.
     */
    RepoSource source;

    public ContractRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, RepoSource source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Executor and scheduler are left to ObservableTask's no-argument constructor here.
     */
    public ContractRequest(RepoSource source)
    {
        this.source=source;
    }
    @Override
    protected Observable createObservable(ContactFetcher.ContactRequest request) {
        return source.fetch(request);
    }

}
