/*
 * Fetches user settings from a UserFetcher for a UserRequest.SettingsRequest. createObservable
 * supplies the Observable, and ObservableTask.execute subscribes it on the executor, observes it
 * on the provider's scheduler and keeps the subscription for cancel.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.fetch.UserFetcher;
import com.welrodex.ala.hcholdings.housekeeping.remoteFetcher.contracts.UserRequest;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;
import com.welrodex.ala.hcholdings.housekeeping.utils.MyApp;

import rx.Observable;

public class SettingsTask extends ObservableTask<UserRequest.SettingsRequest> {

    private UserFetcher settingsRepo;

    /**
     * Sets only the schedulers; settingsRepo keeps its default value.
     */
    protected SettingsTask(TaskExecutor subscribeScheduler,
                        SchedulerProvider observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    public SettingsTask(TaskExecutor subscribeScheduler,
                         SchedulerProvider observeScheduler,
                         UserFetcher repo) {
        super(subscribeScheduler, observeScheduler);
        this.settingsRepo = repo;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public SettingsTask(UserFetcher repo) {
        // Passes MyApp's data store and token holder explicitly, matching what ObservableTask's
        // no-argument constructor would choose.
        super(MyApp.getDataStore(),
                MyApp.getTokenHolder());
        this.settingsRepo = repo;
    }

    @Override
    protected Observable createObservable(UserRequest.SettingsRequest request) {
        // The request is not checked here.
        return settingsRepo.fetch(request);
    }

}
