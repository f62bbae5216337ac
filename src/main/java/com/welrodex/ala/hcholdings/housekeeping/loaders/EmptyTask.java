/*
 * The Observable is built from EmptyOnSubscribe, so executing it subscribes on the executor but
 * delivers no items and no terminal event to the subscriber. The String argument is ignored.
 */
package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.scheduler.SchedulerProvider;
import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;

public class EmptyTask extends ObservableTask<String> {
    protected EmptyTask(TaskExecutor subscribeScheduler, SchedulerProvider observeScheduler) {
        super(subscribeScheduler, observeScheduler);
    }

    @Override
    protected Observable createObservable(String secureToken) {
        return Observable.create(new EmptyOnSubscribe(this));
    }
}
