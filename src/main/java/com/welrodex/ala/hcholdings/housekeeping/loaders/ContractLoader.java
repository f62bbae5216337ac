/*
 * ObservableTask that forwards a NameUpdateRequest to a ContractFetcher and returns its Observable
 * unchanged.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ContractFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.NameUpdater;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ContractLoader extends ObservableTask<NameUpdater.NameUpdateRequest>{
    private ContractFetcher source;

    public ContractLoader(TaskExecutor executor, SchedulerProvider schedulerProvider, ContractFetcher source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Unlike the three-argument form, this leaves executor and scheduler to ObservableTask's
     * no-argument constructor.
     */
    public ContractLoader(ContractFetcher source)
    {
        this.source=source;
    }

    /**
     * No null check is done here; the request goes through as is.
     */
    @Override
    protected Observable createObservable(NameUpdater.NameUpdateRequest nameUpdateRequest) {
        return source.fetch(nameUpdateRequest);
    }
}
