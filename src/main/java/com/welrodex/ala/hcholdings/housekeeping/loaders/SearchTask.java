/*
 * Runs a text query on a TextQuerySource2 and returns its Observable. ObservableTask schedules it
 * and can cancel it through the stored subscription.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.TextQuerySource2;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class SearchTask extends ObservableTask<String> {
    private TextQuerySource2 searchRepo;
    public SearchTask( TaskExecutor subscribeScheduler,
                      SchedulerProvider observeScheduler,
                      TextQuerySource2 repo) {
        super(subscribeScheduler, observeScheduler);
        searchRepo = repo;
    }

    /**
     * Uses MyApp's schedulers by way of the implicit base constructor.
     */
    public SearchTask(TextQuerySource2 repo) {
        searchRepo = repo;
    }

    @Override
    protected Observable createObservable(String query) {
        // The query goes through as given.
        return searchRepo.fetch(query);
    }
}
