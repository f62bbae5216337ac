/*
 * Fetches detail data from a DetailSource2 for a text key. ObservableTask subscribes the returned
 * Observable on the executor and observes it on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.DetailSource2;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class TextQueryTask extends ObservableTask<String> {
    private DetailSource2 queryRepo;
    public TextQueryTask( TaskExecutor subscribeScheduler,
                       SchedulerProvider observeScheduler,
                       DetailSource2 repo) {
        super(subscribeScheduler, observeScheduler);
        queryRepo = repo;
    }

    /**
     * Schedulers come from MyApp through the implicit base constructor.
     */
    public TextQueryTask(DetailSource2 repo) {
        queryRepo = repo;
    }

    @Override
    protected Observable createObservable(String text) {
        // The text is forwarded unchanged.
        return queryRepo.fetchDetail(text);
    }
}
