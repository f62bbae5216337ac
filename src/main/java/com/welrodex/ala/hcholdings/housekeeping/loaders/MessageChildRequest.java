/*
 * ObservableTask that forwards a MessageChildInput to MessageChildSource.fetchMessageChild and
 * returns that Observable.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.MessageChildSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class MessageChildRequest  extends ObservableTask<MessageChildFetcher.MessageChildInput> {
    private MessageChildSource source;

    public MessageChildRequest(TaskExecutor executor, SchedulerProvider schedulerProvider, MessageChildSource source) {
        super(executor, schedulerProvider);
        this.source = source;
    }

    /**
     * Only the source is set; executor and scheduler are left to ObservableTask's no-argument
     * constructor.
     */
    public MessageChildRequest(MessageChildSource source)
    {
        this.source=source;
    }

    /**
     * The input goes straight to the source with no checks.
     */
    @Override
    protected Observable createObservable(MessageChildFetcher.MessageChildInput memberVisitInput) {
        return source.fetchMessageChild(memberVisitInput);
    }

}
