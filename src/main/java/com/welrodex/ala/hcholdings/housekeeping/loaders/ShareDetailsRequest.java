/*
 * ObservableTask that sends a ShareDetailsInput to ShareDetailsSource.fetch and returns its
 * Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ShareDetailsSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ShareDetailsFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class ShareDetailsRequest extends ObservableTask<ShareDetailsFetcher.ShareDetailsInput> {

    private ShareDetailsSource source;

    public ShareDetailsRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, ShareDetailsSource source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Sets only the source; executor and scheduler are left to ObservableTask's no-argument
     * constructor.
     */
    public ShareDetailsRequest(ShareDetailsSource source)
    {
        this.source=source;
    }
    /**
     * The input is passed through without checks.
     */
    @Override
    protected Observable createObservable(ShareDetailsFetcher.ShareDetailsInput memberVisitInput) {
        return source.fetch(memberVisitInput);
    }
}
