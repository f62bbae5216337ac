package com.welrodex.ala.hcholdings.housekeeping.loaders;

import com.welrodex.ala.hcholdings.housekeeping.scheduler.TaskExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Like ObservableTask but with no SchedulerProvider. Work and result delivery both use the one
 * executor, so subscribers run on that executor's threads.
 */
public abstract class SimpleObservableTask<T> {

    /**
     * Replaced on every execute(); cancel() acts only on the latest value.
     */
    private Subscription subscription = Subscriptions.empty();
    private final TaskExecutor subscribeScheduler;

    /**
     * Prepares the {@code Observable} that will be executed.
     *
     * @param t parameters to be used for execution (optional)
     * @return {@code Observable} that will be subscribed and
     * observed on the executor
     */
    protected abstract Observable createObservable(T t);

    protected SimpleObservableTask(TaskExecutor subscribeScheduler) {
        this.subscribeScheduler = subscribeScheduler;
    }



    /**
     * Cancels the internal {@code subscription} unless it's already done ({@code isUnsubscribed() == true})
     */
    public void cancel() {
        if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }


    /**
     * Creates an {@code Observable}, schedules an execution on
     * the background (executor), and observes the result on the same executor.
     *
     * @param subscriber used to send the result of execution to
     * @param t object for creating the {@code Observable}
     */
    @SuppressWarnings("unchecked")
    public void execute(Subscriber subscriber,
                        T t) {
        // Both calls wrap the same executor. A second execute() overwrites the earlier
        // subscription without cancelling it.
        this.subscription =
                this.createObservable(t)
                        .subscribeOn(Schedulers.from(subscribeScheduler))
                        .observeOn(Schedulers.from(subscribeScheduler))
                        .subscribe(subscriber);
    }
}
