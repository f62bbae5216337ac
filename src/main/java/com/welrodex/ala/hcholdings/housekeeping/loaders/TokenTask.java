/*
 * Fetches by String key from a ByKeyFetcher. ObservableTask runs the Observable on the executor,
 * delivers on the provider's scheduler and keeps the subscription for cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.ByKeyFetcher;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class TokenTask extends ObservableTask<String> {

    private ByKeyFetcher tokenRepo;

    /**
     * Sets only the schedulers; tokenRepo keeps its default value.
     */
    protected TokenTask(TaskExecutor subscribeScheduler,
                        SchedulerProvider observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    /**
     * This is the only public constructor, so no MyApp default schedulers are used.
     */
    @SuppressWarnings("unused")
    public TokenTask(TaskExecutor subscribeScheduler,
                            SchedulerProvider observeScheduler,
                            ByKeyFetcher tokenRepo) {
        super(subscribeScheduler, observeScheduler);
        this.tokenRepo = tokenRepo;
    }

    @Override
    protected Observable createObservable(String secureToken) {
        return tokenRepo.fetch(secureToken);
    }

}
