/*
 * Fetches a list from a ListSource for a ListFetcher.ListInput. ObservableTask.execute runs it on
 * the executor and delivers to the subscriber on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ListSource;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.ListFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class RecordTask extends ObservableTask<ListFetcher.ListInput> {

    private ListSource recordRepo;

    /**
     * Sets only the schedulers; recordRepo keeps its default value with this constructor.
     */
    protected RecordTask(TaskExecutor subscribeScheduler,
                               SchedulerProvider observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * This is the only public constructor, so every outside caller passes both schedulers and no
     * MyApp default is used.
     */
    @SuppressWarnings("unused")
    public RecordTask(TaskExecutor subscribeScheduler,
                            SchedulerProvider observeScheduler,
                            ListSource repo) {
        super(subscribeScheduler, observeScheduler);
        this.recordRepo = repo;
    }

    @Override
    protected Observable createObservable(ListFetcher.ListInput input) {
       // The input is forwarded as given.
       return recordRepo.fetchList(input);
    }

}
