/*
 * ObservableTask that passes a MemberVisitInput to MemberVisitSource.fetchMemberVisit and returns
 * the Observable it yields.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.MemberVisitSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MemberVisitFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class MemberVisitRequest  extends ObservableTask<MemberVisitFetcher.MemberVisitInput>{

    private MemberVisitSource source;

    public MemberVisitRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, MemberVisitSource source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Only the source is set; executor and scheduler are whatever ObservableTask's no-argument
     * constructor leaves.
     */
    public MemberVisitRequest(MemberVisitSource source)
    {
        this.source=source;
    }

    /**
     * The input is forwarded as is, with no null check.
     */
    @Override
    protected Observable createObservable(MemberVisitFetcher.MemberVisitInput memberVisitInput) {
        return source.fetchMemberVisit(memberVisitInput);
    }
}
