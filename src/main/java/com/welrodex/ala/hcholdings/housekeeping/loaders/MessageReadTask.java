/*
 * Passes a MessageChildReadFetcher.MessageChildReadInput to MessageReadSource.readMessageChild.
 * ObservableTask.execute subscribes it on the executor, observes it on the provider's scheduler
 * and keeps the subscription for cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.MessageReadSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.MessageChildReadFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class MessageReadTask extends ObservableTask<MessageChildReadFetcher.MessageChildReadInput> {

    private MessageReadSource messageRepo;

    public MessageReadTask(TaskExecutor subscribeScheduler,
                    SchedulerProvider observeScheduler,
                    MessageReadSource repo){
        super(subscribeScheduler, observeScheduler);
        this.messageRepo = repo;
    }

    /**
     * Leaves the choice of schedulers to ObservableTask's no-argument constructor, which reads
     * both from MyApp.
     */
    public MessageReadTask(MessageReadSource repo){
        this.messageRepo = repo;
    }

    @Override
    protected Observable createObservable(MessageChildReadFetcher.MessageChildReadInput messageReadRequest) {
        // The request object is forwarded without checks.
        return messageRepo.readMessageChild(messageReadRequest);
    }


}
