/*
 * Fetches from a CodeSource by String code through ObservableTask, which subscribes on the
 * executor, observes on the provider's scheduler and keeps the subscription for cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.CodeSource;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class TextTask extends ObservableTask<String> {

    private CodeSource textRepo;

    /**
     * Sets only the schedulers; textRepo keeps its default value.
     */
    protected TextTask(TaskExecutor subscribeScheduler,
                        SchedulerProvider observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * This is the only public constructor, so outside callers always supply both schedulers
     * themselves.
     */
    @SuppressWarnings("unused")
    public TextTask(TaskExecutor subscribeScheduler,
                    SchedulerProvider observeScheduler,
                    CodeSource repo) {
        super(subscribeScheduler, observeScheduler);
        this.textRepo = repo;
    }

    @Override
    protected Observable createObservable(String code) {
        return textRepo.fetch(code);
    }

}
