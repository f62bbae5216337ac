/*
 * Runs a keyword fetch on a KeywordSource for a String query. ObservableTask subscribes on the
 * executor and observes on the provider's scheduler.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.KeywordSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class NameTask extends ObservableTask<String> {
    private KeywordSource nameRepo;

    public NameTask(TaskExecutor subscribeScheduler,
                      SchedulerProvider observeScheduler,
                      KeywordSource repo) {
        super(subscribeScheduler, observeScheduler);
        nameRepo = repo;
    }

    /**
     * Schedulers come from MyApp through the implicit base constructor.
     */
    public NameTask(KeywordSource repo) {
        nameRepo = repo;
    }

    @Override
    protected Observable createObservable(String query) {
        // The query string is neither trimmed nor checked here.
        return nameRepo.fetch(query);
    }
}
